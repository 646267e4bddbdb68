// Stand-in for the ad SDK's flag registry: no real ads; background loading is off by default.
package adinternal;

import android.content.Context;

import adclient.FlagStore;

public final class Flags {
    public static final Flag BACKGROUND_LOAD = new Flag(false);

    public static void init(Context context) {
        FlagStore.instance.values.putIfAbsent(BACKGROUND_LOAD, BACKGROUND_LOAD.defaultValue);
    }
}
