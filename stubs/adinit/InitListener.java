// Stand-in for the ad SDK's initialization listener: no real ads; told once the stand-in SDK is ready.
package adinit;

public interface InitListener {
    void onInitialized();
}
