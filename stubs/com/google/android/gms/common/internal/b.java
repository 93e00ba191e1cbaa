// Stand-in for Play services' precondition helper (shrunk name b).
package com.google.android.gms.common.internal;

public final class b {
	/** Gives the reference back, or throws NullPointerException with the message when it is null. */
	public static <T> T a(T reference, Object errorMessage) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		return reference;
	}
}
