// Stand-in for the ad SDK's thread checks: throws when not on the main Looper thread.
package adcommon;

import android.os.Looper;

public final class ThreadChecks {
    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
