// Stand-in for androidx.lifecycle.GeneratedAdapter (obfuscated method name): routes an event to its observer.
package androidx.lifecycle;

public interface GeneratedAdapter {
    void a(Lifecycle.Event event, boolean onMethodCall, MethodCallsLogger logger);
}
