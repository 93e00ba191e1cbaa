/*
 * Drives the GCM path end to end. push sends a RECEIVE broadcast carrying the message JSON in
 * NOTIFICATION_MESSAGE and lets the receiver start NotificationGcmIntentService under a wake lock.
 * It then runs onHandleIntent on that same intent and checks that the lock was released. The tests
 * read the posted Notification by id from the shadow NotificationManager: its texts, flags and
 * link, a downloaded big picture, and messages that post nothing.
 */
package com.pridalin.PridalinTVAndroidApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.PowerManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationGcmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by all tests; each test gets a fresh application, so it starts with no notifications.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Sends the GCM broadcast and runs the service, under the receiver's wake lock, on the intent it was started with. */
    private Intent push(String message, String messageType) {
        // The category is the package name, so a receiver filtering on the app's category matches
        // the broadcast.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName())
                .putExtra("NOTIFICATION_MESSAGE", message);
        if (messageType != null) {
            gcm.putExtra("message_type", messageType);
        }
        app.sendBroadcast(gcm);
        // Running the main looper delivers the broadcast, so the receiver has started the service
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // onHandleIntent is called directly on the test thread, so the notification has been
        // posted and the lock released when this returns.
        Robolectric.setupService(NotificationGcmIntentService.class).onHandleIntent(started);
        assertFalse(wakeLock.isHeld());
        return started;
    }

    @Test
    public void pushedMessageBecomesNotificationOpeningItsLink() throws Exception {
        // The title has padding spaces, the link holds a <version> placeholder, and id 7 is given;
        // the image URL cannot be fetched, yet a notification must still be posted.
        Intent started = push("{\"notification_message_title\":\" Sale \",\"notification_message_text\":\"All TVs -20%\","
                + "\"notification_id\":7,\"notification_image_url\":\"http://127.0.0.1:1/none.png\","
                + "\"notification_web_url\":\"https://tv.teleshop.example/faces/tvapp/setmobileApp.jsp?version=<version>\"}", null);
        assertEquals(NotificationGcmIntentService.class.getName(), started.getComponent().getClassName());

        Notification notification = notifications.getNotification(7);
        // The title is trimmed, and the text appears both as content text and as big text, because
        // no picture was loaded.
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All TVs -20%", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("All TVs -20%", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Notification.PRIORITY_MAX, notification.priority);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The <version> placeholder in the link is replaced with AppConfig.appVersion before the
        // link is handed to MainActivity.
        assertEquals("https://tv.teleshop.example/faces/tvapp/setmobileApp.jsp?version=" + AppConfig.appVersion,
                open.getStringExtra("notification_web_url"));
    }

    @Test
    public void downloadedPictureGivesBigPictureStyle() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Serves a real 4x4 PNG from a local HttpServer on a port the system picks (port 0).
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sale.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            push("{\"notification_message_title\":\"Sale\",\"notification_message_text\":\"Today\",\"notification_image_url\":"
                    + "\"http://127.0.0.1:" + server.getAddress().getPort() + "/sale.png\"}", null);
        } finally {
            // Stopped in finally, so a failing push does not leave the server running.
            server.stop(0);
        }
        // The message has no notification_id, so the notification is posted under id 1.
        Notification notification = notifications.getNotification(1);
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // In the big-picture style, the message text becomes the summary.
        assertEquals("Today", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
    }

    @Test
    public void incompleteOrOtherMessagesPostNothing() {
        // A blank text, malformed JSON, and the deleted_messages type each still go through the
        // receiver, the service and the wake-lock checks in push, yet none of them posts a
        // notification.
        push("{\"notification_message_title\":\"Sale\",\"notification_message_text\":\"  \"}", null);
        push("{not json", null);
        push("{\"notification_message_title\":\"Sale\",\"notification_message_text\":\"Today\"}", "deleted_messages");
        assertEquals(0, notifications.size());
    }
}
