/*
 * Declares two sign-in API descriptors, "SignIn.API" and "SignIn.INTERNAL_API", each pairing a
 * client key with a builder that constructs a signin.internal.f client. The public descriptor
 * takes z options, substitutes z.a when none are given, and passes true to the client. The
 * internal descriptor takes options of the nested type a and passes false along with the Bundle
 * from that type's a(). Two Scope constants name the profile and email scopes.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

public final class x {
	public static final com.google.android.gms.common.api.a.g<com.google.android.gms.signin.internal.f> a = new com.google.android.gms.common.api.a.g<>();
	public static final com.google.android.gms.common.api.a.b<com.google.android.gms.signin.internal.f, z> c = new com.google.android.gms.common.api.a.b<com.google.android.gms.signin.internal.f, z>() {
		@Override
		public com.google.android.gms.signin.internal.f a(Context context, Looper looper, com.google.android.gms.common.internal.l clientSettings, z options, com.google.android.gms.common.api.c.b callbacks, com.google.android.gms.common.api.c.c_2 failedListener) {
			if(options == null) {
				// Null options are replaced, so the client is never built without options.
				options = z.a;
			}

			return new com.google.android.gms.signin.internal.f(context, looper, true, clientSettings, options, callbacks, failedListener);
		}
	};
	public static final Scope e = new Scope("profile");
	public static final Scope f = new Scope("email");
	public static final com.google.android.gms.common.api.a<z> g;
	public static final com.google.android.gms.common.api.a.g<com.google.android.gms.signin.internal.f> b;
	static final com.google.android.gms.common.api.a.b<com.google.android.gms.signin.internal.f, a> d;
	public static final com.google.android.gms.common.api.a<a> h;

	static {
		// Static initializers run in textual order, so c and a above are already set when g is
		// built.
		g = new com.google.android.gms.common.api.a<>("SignIn.API", c, a);
		b = new com.google.android.gms.common.api.a.g<>();
		d = new com.google.android.gms.common.api.a.b<com.google.android.gms.signin.internal.f, a>() {
			@Override
			public com.google.android.gms.signin.internal.f a(Context context, Looper looper, com.google.android.gms.common.internal.l clientSettings, a options, com.google.android.gms.common.api.c.b callbacks, com.google.android.gms.common.api.c.c_2 failedListener) {
				// options must be non-null here; unlike the public builder there is no fallback,
				// so a null options throws NullPointerException.
				return new com.google.android.gms.signin.internal.f(context, looper, false, clientSettings, options.a(), callbacks, failedListener);
			}
		};
		h = new com.google.android.gms.common.api.a<>("SignIn.INTERNAL_API", d, b);
	}

	public static class a implements com.google.android.gms.common.api.a.a_2.a_3 {
		/**
		 * Returns null, so clients built through the internal API get a null Bundle unless a
		 * subclass overrides this.
		 */
		public Bundle a() {
			return null;
		}
	}
}
