// Stand-in for the ad SDK's client factory: no real ads; only a handle passed to CreateManagerTask.
package adclient;

public final class ClientFactory {
}
