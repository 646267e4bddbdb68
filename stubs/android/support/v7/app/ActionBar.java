// Stand-in for the support library's ActionBar: the two display options the app sets, on the platform action bar.
package android.support.v7.app;

public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/** Shows the Up arrow. */
	public void b(boolean enabled) {
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** Shows the app icon. */
	public void a(boolean enabled) {
		bar.setDisplayShowHomeEnabled(enabled);
	}
}
