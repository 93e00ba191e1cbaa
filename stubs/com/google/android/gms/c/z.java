// Stand-in for Play services' sign-in options (shrunk name z).
package com.google.android.gms.c;

public final class z {
	/** The default options. */
	public static final z a = new z();
}
