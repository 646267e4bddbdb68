// Stand-in for the support library's AppCompatActivity: the platform Activity under the names the app calls.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

	public ActionBar getSupportActionBar() {
		return getActionBar() == null ? null : new ActionBar(getActionBar());
	}

	public FragmentManager getSupportFragmentManager() {
		return getFragmentManager();
	}
}
