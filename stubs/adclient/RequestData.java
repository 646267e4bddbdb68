// Stand-in for the ad SDK's request data: no real ads; carries nothing.
package adclient;

public final class RequestData {
}
