// Stand-in for the ad SDK's flag value store: no real ads; a plain map of flag values.
package adclient;

import java.util.HashMap;
import java.util.Map;

import adinternal.Flag;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Map<Flag, Object> values = new HashMap<>();
}
