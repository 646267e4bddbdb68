// Stand-in for the ad SDK's feature flag: no real ads; value from FlagStore, else its default.
package adinternal;

import adclient.FlagStore;

public final class Flag {
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return FlagStore.instance.values.getOrDefault(this, defaultValue);
    }
}
