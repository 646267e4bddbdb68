// Stand-in for the ad SDK's full-screen content callback: told when an ad is dismissed, fails to show, or is shown.
package adcore;

public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
