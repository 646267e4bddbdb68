// Stand-in for the ad SDK's mediation adapter creator: no real ads; no adapters.
package adinternal;

public final class AdapterCreator {
}
