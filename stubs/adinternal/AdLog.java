// Stand-in for the ad SDK's error logger: writes to logcat.
package adinternal;

import android.util.Log;

public final class AdLog {
    public static void report(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
