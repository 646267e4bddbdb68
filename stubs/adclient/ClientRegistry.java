// Stand-in for the ad SDK's client registry: no real ads; holds the one stand-in factory.
package adclient;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final ClientFactory factory = new ClientFactory();
}
