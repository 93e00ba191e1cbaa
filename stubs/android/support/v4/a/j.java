// Stand-in for the support library's wakeful broadcast receiver (shrunk name j):
// starts a service under a partial wake lock that the service lets go when its work is done.
package android.support.v4.a;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public abstract class j extends BroadcastReceiver {
	private static final String WAKE_LOCK_ID = "android.support.v4.a.j.WAKE_LOCK_ID";
	private static final long WAKE_LOCK_TIMEOUT = 60 * 1000;
	private static final Map<Integer, PowerManager.WakeLock> wakeLocks = new HashMap<Integer, PowerManager.WakeLock>();
	private static int nextId = 1;

	/** Starts the service that the intent names and holds a wake lock until {@link #a(Intent)}. */
	public static ComponentName a(Context context, Intent intent) {
		synchronized (wakeLocks) {
			int id = nextId++;
			intent.putExtra(WAKE_LOCK_ID, id);
			ComponentName service = context.startService(intent);
			if (service != null) {
				PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful:" + service.flattenToShortString());
				wakeLock.setReferenceCounted(false);
				wakeLock.acquire(WAKE_LOCK_TIMEOUT);
				wakeLocks.put(id, wakeLock);
			}
			return service;
		}
	}

	/** Lets go the wake lock that {@link #a(Context, Intent)} took for this intent; false when it has no mark. */
	public static boolean a(Intent intent) {
		int id = intent.getIntExtra(WAKE_LOCK_ID, 0);
		if (id == 0) {
			return false;
		}
		synchronized (wakeLocks) {
			// An id with no lock gives true silently here; the support library also gives true but
			// logs a warning.
			PowerManager.WakeLock wakeLock = wakeLocks.remove(id);
			if (wakeLock != null) {
				wakeLock.release();
			}
			return true;
		}
	}
}
