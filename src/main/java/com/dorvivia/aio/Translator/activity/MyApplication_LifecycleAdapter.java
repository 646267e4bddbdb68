package com.dorvivia.aio.Translator.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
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
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored; only the ON_START event reaches the receiver.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // The logger records the call and refuses it if it was already made, so with a logger
            // onMoveToForeground runs at most once per logger.
            if (hasLogger && !logger.approveCall("onMoveToForeground", 1)) {
                return;
            }
            mReceiver.onMoveToForeground();
        }
    }
}
