// Stand-in for the GCM client (shrunk name a). The GCM server cannot be had: a message arrives as the
// com.google.android.c2dm.intent.RECEIVE broadcast, and this client only tells its type.
package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;

public class a {
	private static a instance;

	public static synchronized a a(Context context) {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	/** The message type: the intent's message_type extra, or "gcm" for a plain message. */
	public String a(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType != null ? messageType : "gcm";
	}
}
