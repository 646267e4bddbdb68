// Stand-in for the ad SDK's entry point: no real ads; sets up the stand-in flags and reports ready.
package adcore;

import android.content.Context;

import adinit.InitListener;
import adinternal.Flags;

public final class MobileAds {
    public static void initialize(Context context, InitListener listener) {
        Flags.init(context);
        listener.onInitialized();
    }
}
