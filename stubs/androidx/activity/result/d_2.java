// Stand-in for the ad SDK's full-screen content callback (obfuscated name): b() dismissed, d() failed to show, f() shown.
package androidx.activity.result;

public abstract class d_2 {
    public abstract void b();

    public abstract void d();

    public abstract void f();
}
