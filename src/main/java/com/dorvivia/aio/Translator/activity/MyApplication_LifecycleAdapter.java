package com.dorvivia.aio.Translator.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes process lifecycle events to the ON_START handler of MyApplication.
 */
public class MyApplication_LifecycleAdapter implements GeneratedAdapter {

    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(Lifecycle.Event event, boolean onMethodCall,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onMethodCall are ignored; only the ON_START event reaches the receiver.
        if (onMethodCall) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if it was already made for this event.
                Integer previous = (Integer) logger.a.get("onMoveToForeground");
                int calledMask = previous != null ? previous : 0;
                // Bit 1 marks onMoveToForeground, so with a logger it runs at most once per
                // logger.
                boolean alreadyCalled = (calledMask & 1) != 0;
                logger.a.put("onMoveToForeground", calledMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            mReceiver.onMoveToForeground();
        }
    }
}
