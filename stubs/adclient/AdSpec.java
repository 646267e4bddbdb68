// Stand-in for the ad SDK's ad size/format spec: no real ads; carries nothing.
package adclient;

public final class AdSpec {
    public static AdSpec create() {
        return new AdSpec();
    }
}
