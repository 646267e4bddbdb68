// Stand-in for the ad SDK's manager-creating task: no real ads; makes a local stand-in AdManager.
package adclient;

import android.content.Context;

import adinternal.AdapterCreator;

public final class CreateManagerTask {
    public CreateManagerTask(ClientFactory factory, Context context, AdSpec spec, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object run(Context context, boolean flag) {
        return new AdManager();
    }
}
