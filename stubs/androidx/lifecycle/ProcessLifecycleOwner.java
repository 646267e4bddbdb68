// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process is served only as an AAR): the app-wide
// lifecycle; it sends ON_START through an observer's generated adapter when the app's started activities go from 0 to 1.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    private final Lifecycle lifecycle = new ProcessLifecycle();

    public static LifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private static class ProcessLifecycle extends Lifecycle {
        private State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            GeneratedAdapter adapter;
            try {
                Class<?> type = Class.forName(observer.getClass().getName() + "_LifecycleAdapter", true, observer.getClass().getClassLoader());
                adapter = (GeneratedAdapter) type.getConstructors()[0].newInstance(observer);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            // Unlike the real owner, only an Application observer gets events here, only ON_START
            // is sent, an observer added after start is not caught up, and state returns to
            // CREATED at once rather than after a delay.
            if (observer instanceof Application) {
                ((Application) observer).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    private int started;

                    public void onActivityStarted(Activity activity) {
                        if (started++ == 0) {
                            state = State.STARTED;
                            adapter.callMethods(instance, Event.ON_START, false, new MethodCallsLogger());
                        }
                    }

                    public void onActivityStopped(Activity activity) {
                        if (--started == 0) {
                            state = State.CREATED;
                        }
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

        /**
         * Empty here; the real owner stops sending events to a removed observer.
         */
        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
