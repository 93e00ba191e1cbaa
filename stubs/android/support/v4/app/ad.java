// Stand-in for the support library's notification helper (shrunk name ad): its builder (d), big-picture
// style (b) and big-text style (c) set each value on the framework's Notification.Builder and styles.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ad {
	public static class d {
		private final Notification.Builder builder;

		public d(Context context) {
			builder = new Notification.Builder(context);
		}

		public d a(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public d b(int priority) {
			builder.setPriority(priority);
			return this;
		}

		public d a(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public d b(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		/**
		 * setColor needs API 21 here; the support library's builder drops the color on older
		 * levels.
		 */
		public d c(int color) {
			builder.setColor(color);
			return this;
		}

		public d a(Uri sound) {
			builder.setSound(sound);
			return this;
		}

		public d a(b style) {
			builder.setStyle(style.style);
			return this;
		}

		public d a(c style) {
			builder.setStyle(style.style);
			return this;
		}

		public d a(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		public Notification a() {
			return builder.build();
		}
	}

	public static class b {
		private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

		public b a(CharSequence title) {
			style.setBigContentTitle(title);
			return this;
		}

		public b b(CharSequence summary) {
			style.setSummaryText(summary);
			return this;
		}

		public b a(Bitmap picture) {
			style.bigPicture(picture);
			return this;
		}
	}

	public static class c {
		private final Notification.BigTextStyle style = new Notification.BigTextStyle();

		public c a(CharSequence title) {
			style.setBigContentTitle(title);
			return this;
		}

		public c b(CharSequence summary) {
			style.setSummaryText(summary);
			return this;
		}

		public c c(CharSequence text) {
			style.bigText(text);
			return this;
		}
	}
}
