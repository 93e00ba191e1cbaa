// Stand-in for Play services' API client (shrunk name c), with the callback types that gms/c/x.java names.
package com.google.android.gms.common.api;

public abstract class c {
	/** Connection callbacks. */
	public interface b {
	}

	/** Connection failure listener. */
	public interface c_2 {
	}
}
