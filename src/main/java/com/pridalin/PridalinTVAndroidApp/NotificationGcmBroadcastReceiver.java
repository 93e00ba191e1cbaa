package com.pridalin.PridalinTVAndroidApp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.a.j;

/**
 * Passes received GCM messages on to {@code NotificationGcmIntentService}.
 */
public class NotificationGcmBroadcastReceiver extends j {
    /**
     * Points the intent explicitly at NotificationGcmIntentService before handing it to the base
     * class's a.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Explicitly specify that NotificationGcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                NotificationGcmIntentService.class.getName());
        // Start the service with the intent.
        a(context, (intent.setComponent(comp)));
        // Marks the broadcast as handled once it has been passed on.
        setResultCode(Activity.RESULT_OK);
    }
}
