// Stand-in for Play services' sign-in client (shrunk name f): holds nothing and connects nowhere.
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.c.y;
import com.google.android.gms.c.z;
import com.google.android.gms.common.api.c;
import com.google.android.gms.common.internal.l;

public class f implements y {
	public f(Context context, Looper looper, boolean requireClientSettings, l clientSettings, z options, c.b callbacks, c.c_2 failedListener) {
	}

	public f(Context context, Looper looper, boolean requireClientSettings, l clientSettings, Bundle options, c.b callbacks, c.c_2 failedListener) {
	}
}
