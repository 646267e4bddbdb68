// Stand-in for the process Lifecycle (obfuscated a = addObserver): sends ON_START through the observer's generated adapter when the app's started activities go from 0 to 1.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class Lifecycle {
    public enum Event {
        ON_START
    }

    public void a(LifecycleObserver observer) {
        GeneratedAdapter adapter;
        try {
            Class<?> type = Class.forName(observer.getClass().getName() + "_LifecycleAdapter", true, observer.getClass().getClassLoader());
            adapter = (GeneratedAdapter) type.getConstructors()[0].newInstance(observer);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (observer instanceof Application) {
            ((Application) observer).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                private int started;

                public void onActivityStarted(Activity activity) {
                    if (started++ == 0) {
                        adapter.a(Event.ON_START, false, new MethodCallsLogger());
                    }
                }

                public void onActivityStopped(Activity activity) {
                    started--;
                }

                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                public void onActivityResumed(Activity activity) {
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
