// Stand-in for the support library's context helper (shrunk name a_2): permission checks on the framework.
package android.support.v4.a;

import android.content.Context;

public class a_2 {
	/** The grant state of the given permission for this app. */
	public static int a(Context context, String permission) {
		// Needs API 23 here, while the support library's helper checks on any level.
		return context.checkSelfPermission(permission);
	}
}
