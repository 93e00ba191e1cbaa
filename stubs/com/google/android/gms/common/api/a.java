// Stand-in for Play services' API descriptor (shrunk name a), with the nested types that gms/c/x.java and y.java name.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.l;

public final class a<O> {
	/**
	 * Arguments are ignored here; Play services keeps them and throws on a null builder or key.
	 */
	public <C> a(String name, b<C, O> builder, g<C> key) {
	}

	/** Builds an API's client. */
	public interface b<C, O> {
		C a(Context context, Looper looper, l clientSettings, O options, c.b callbacks, c.c_2 failedListener);
	}

	/** An API's client. */
	public interface f {
	}

	/** The key of an API's client. */
	public static final class g<C> {
	}

	/** An API's options. */
	public interface a_2 {
		interface a_3 extends a_2 {
		}
	}
}
