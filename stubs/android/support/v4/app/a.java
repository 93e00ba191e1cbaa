// Stand-in for the support library's activity helper (shrunk name a): runtime permission requests on the framework.
package android.support.v4.app;

import android.app.Activity;

public class a {
	/** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
	public static void a(Activity activity, String[] permissions, int requestCode) {
		// Needs API 23 here; below it the support library answers the activity itself.
		activity.requestPermissions(permissions, requestCode);
	}
}
