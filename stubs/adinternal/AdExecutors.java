// Stand-in for the ad SDK's executors: runs background work on a new thread.
package adinternal;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor background = r -> new Thread(r).start();
}
