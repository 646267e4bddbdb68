// Stand-in for the ad SDK's ad options parcel: no real ads; only keeps the given value.
package adclient;

public final class AdOptions {
    public final int value;

    public AdOptions(int value) {
        this.value = value;
    }
}
