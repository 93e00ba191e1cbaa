/*
 * Turns push messages into system notifications, running on the IntentService worker thread. When
 * gcm.a(intent) returns "gcm", onHandleIntent passes the JSON text in the NOTIFICATION_MESSAGE
 * extra to showNotification. showNotification reads the title, text, image URL, web URL and id,
 * and drops the message unless both title and text are non-empty. An image that downloads gives a
 * picture style and anything else gives a text style. Tapping opens MainActivity with the web URL
 * as the notification_web_url extra, which MainActivity accepts only if it passes isAppUrl.
 */
package com.pridalin.PridalinTVAndroidApp;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ad;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class NotificationGcmIntentService extends IntentService {
	/**
	 * Extra key whose value holds the notification's JSON text.
	 */
	private static String messageKey = "NOTIFICATION_MESSAGE";

	public NotificationGcmIntentService() {
		super("NotificationGcmIntentService");
	}

	private void showNotification(String message) {
		String messageTitle = "";
		String messageText = "";
		String imageUrl = "";
		String webUrl = "";
		// Default 1 serves as both the notification id and the PendingIntent request code when the
		// JSON has no notification_id.
		int id = 1;
		boolean showNotification = true;
		try {
			JSONObject jsonObject = new JSONObject(message);
			if (jsonObject.has("notification_message_title")) {
				messageTitle = jsonObject.getString("notification_message_title");
				if (messageTitle != null) {
					messageTitle = messageTitle.trim();
				} else {
					messageTitle = "";
				}
			}
			if (jsonObject.has("notification_message_text")) {
				messageText = jsonObject.getString("notification_message_text");
				if (messageText != null) {
					messageText = messageText.trim();
				} else {
					messageText = "";
				}
			}
			if (jsonObject.has("notification_image_url")) {
				imageUrl = jsonObject.getString("notification_image_url");
				if (imageUrl != null) {
					imageUrl = imageUrl.trim();
				} else {
					imageUrl = "";
				}
			}
			if (jsonObject.has("notification_web_url")) {
				webUrl = jsonObject.getString("notification_web_url");
				if (webUrl != null) {
					webUrl = webUrl.trim();
				} else {
					webUrl = "";
				}
				// Rewrites a fixed or placeholder version in start-page links to the current one;
				// e.g. ...setmobileApp.jsp?application=ANDROID&version=<version> becomes
				// ...&version=1.0.0.
				if (webUrl.contains("setmobileApp.jsp")) {
					webUrl = webUrl.replace("version=2.1.0", "version="+AppConfig.appVersion);
					webUrl = webUrl.replace("version=<version>", "version="+AppConfig.appVersion);
				}
			}
			if (jsonObject.has("notification_id")) {
				id = jsonObject.getInt("notification_id");
			}
			// Title and text are both required; a message missing either one, or JSON that fails
			// to parse, shows nothing.
			if ("".equals(messageTitle) || "".equals(messageText)) {
				showNotification = false;
			}
		} catch (Exception e) {
			showNotification = false;
		}
		if (showNotification) {
			Bitmap largeImage = null;
			ad.d mBuilder = new ad.d(this);
			mBuilder.a(true);
			mBuilder.b(Notification.PRIORITY_MAX);
			mBuilder.a(messageTitle);
			mBuilder.b(messageText);
			int iconColor = 0;
			// to set the icon color according to android version
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				iconColor = Color.GRAY;
			} else {
				iconColor = Color.GRAY;
			}
			mBuilder.c(iconColor);
			mBuilder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			boolean hasImage = false;
			if (imageUrl != null && !imageUrl.equals("")) {//with image
				// Downloads synchronously on this worker thread; a failed or undecodable download
				// falls back to the text style below.
				largeImage = downloadBitmap(imageUrl);
				if (largeImage != null) {
					hasImage = true;
					ad.b bigPictureStyle = new ad.b();
					bigPictureStyle.b(messageText);
					bigPictureStyle.a(messageTitle);
					bigPictureStyle.a(largeImage);
					mBuilder.a(bigPictureStyle);
				}
			}
			if (!hasImage) {//without image
				ad.c bigTextStyle = new ad.c();
				bigTextStyle.c(messageText);
				bigTextStyle.b(messageTitle);
				bigTextStyle.a(messageTitle);
				mBuilder.a(bigTextStyle);
			}
			Intent intent = new Intent(this, MainActivity.class);
			// Only a non-empty web URL is attached, and MainActivity ignores it unless it passes
			// isAppUrl.
			if (webUrl != null&&!webUrl.equals("")) {//if a web url is given, the activity opens it.
				intent.putExtra("notification_web_url", webUrl);
			}
			// The id is the request code, and FLAG_UPDATE_CURRENT replaces the extras of a
			// matching PendingIntent, so two messages with the same id share one notification
			// whose tap opens the newer URL.
			PendingIntent contentIntent = PendingIntent.getActivity(this, id,intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.a(contentIntent);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(id, mBuilder.a());
		}
	}

	/**
	 * Returns null on any failure, such as a malformed URL, a connect timeout after 30 seconds or
	 * an HTTP error status; BitmapFactory also returns null for data it cannot decode.
	 */
	public Bitmap downloadBitmap(String url) {
		InputStream inputStream = null;
		try {
			URL imageUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
			connection.setConnectTimeout(30000);
			connection.setDoInput(true);
			connection.connect();
			inputStream = connection.getInputStream();
			return BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			return null;
		} finally {
			try {
				// Close errors are ignored, including the case where no stream was opened.
				inputStream.close();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (!extras.isEmpty()) {
			com.google.android.gms.b.a gcm = com.google.android.gms.b.a.a(this);
			String messageType = gcm.a(intent);
			// "send_error" and "deleted_messages" produce no notification; only "gcm" with a
			// non-empty message does.
			if ("send_error".equals(messageType)) {
			} else if ("deleted_messages".equals(messageType)) {
			} else if ("gcm".equals(messageType)) {
				String message = (String) extras.get(messageKey);
				if (message != null && !"".equals(message)) {
					showNotification(message);
				}
			}
		}
		// Runs after every intent, whichever branch was taken.
		NotificationGcmBroadcastReceiver.a(intent);
	}
}
