/*
 * Typed settings entries, each holding a key a and a default b, whose public a() resolves the
 * value through the subclass hook a(String). The three factory methods build Integer, Long and
 * String entries whose lookup asks the shared static d for the key's value and falls back to the
 * default while d is null. d is class-wide, so every entry reads from the same source.
 */
package com.google.android.gms.c;

public abstract class s <T>  {
	private static final Object c = new Object();
	private static a d = null;
	private static int e = 0;
	private static String f = "com.google.android.providers.gsf.permission.READ_GSERVICES";
	protected final String a;
	protected final T b;
	private T g = null;

	protected s(String key, T defaultValue) {
		this.a = key;
		this.b = defaultValue;
	}

	public static s<Integer> a(String key, Integer defaultValue) {
		return new s<Integer>(key, defaultValue) {
			@Override
			protected Integer a(String key) {
				return this.b(key);
			}

			protected Integer b(String key) {
				// Passes the stored key a rather than the argument, which is the same value when
				// reached through a(); e.g. an entry made with a("x", 5) yields 5 while d is null.
				return s.d == null ? this.b : s.d.a(this.a, this.b);
			}
		};
	}

	public static s<Long> a(String key, Long defaultValue) {
		return new s<Long>(key, defaultValue) {
			@Override
			protected Long a(String key) {
				return this.b(key);
			}

			protected Long b(String key) {
				return s.d == null ? this.b : s.d.a(this.a, this.b);
			}
		};
	}

	public static s<String> a(String key, String defaultValue) {
		return new s<String>(key, defaultValue) {
			@Override
			protected String a(String key) {
				return this.b(key);
			}

			protected String b(String key) {
				return s.d == null ? this.b : s.d.a(this.a, this.b);
			}
		};
	}

	/**
	 * Callers never supply the key: the stored key a is handed to the subclass hook.
	 */
	public final T a() {
		return this.a(this.a);
	}

	protected abstract T a(String key);

	private interface a {
		Integer a(String key, Integer defaultValue);

		Long a(String key, Long defaultValue);

		String a(String key, String defaultValue);
	}
}
