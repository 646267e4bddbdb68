// Stand-in for the ad SDK's entry point (obfuscated name): no real ads; sets up the stand-in flags and reports ready.
package androidx.activity;

import android.content.Context;

import adinit.InitListener;
import adinternal.Flags;

public final class m_2 {
    public static void c(Context context, InitListener listener) {
        Flags.init(context);
        listener.onInitialized();
    }
}
