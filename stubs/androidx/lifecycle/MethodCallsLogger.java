// Stand-in for androidx.lifecycle.MethodCallsLogger (obfuscated field name): which handlers already ran.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger {
    public final Map<String, Object> a = new HashMap<>();
}
