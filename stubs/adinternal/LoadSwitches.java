// Stand-in for the ad SDK's load switches: no real ads; background loading is off by default.
package adinternal;

public final class LoadSwitches {
    public static final Flag backgroundLoad = new Flag(false);
}
