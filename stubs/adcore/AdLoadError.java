// Stand-in for the ad SDK's load error: no real ads; never produced by the stand-in.
package adcore;

public final class AdLoadError {
}
