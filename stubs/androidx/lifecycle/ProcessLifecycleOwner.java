// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (obfuscated names): the app-wide lifecycle.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner p = new ProcessLifecycleOwner();
    public final Lifecycle m = new Lifecycle();
}
