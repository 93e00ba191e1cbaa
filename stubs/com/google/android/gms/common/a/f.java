// Stand-in for Play services' platform version helper (shrunk name f).
package com.google.android.gms.common.a;

import android.os.Build;

public final class f {
	/** Whether the platform is at least API 19. */
	public static boolean f() {
		return Build.VERSION.SDK_INT >= 19;
	}
}
