/*
 * Thin helper over a Context's PackageManager and AppOpsManager that reads package data and checks
 * whether a package name belongs to a uid. The lookups throw NameNotFoundException for unknown
 * packages, while the ownership check returns false instead of throwing.
 */
package com.google.android.gms.c;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class v {
	protected final Context a;

	public v(Context context) {
		this.a = context;
	}

	public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return this.a.getPackageManager().getApplicationInfo(packageName, flags);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public boolean a(int uid, String packageName) {
		boolean result = false;
		// Which path runs depends on f.f(); the AppOpsManager path needs KITKAT, as the annotation
		// marks.
		if(com.google.android.gms.common.a.f.f()) {
			try {
				((AppOpsManager)this.a.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid, packageName);
				result = true;
			} catch (SecurityException e) {
			}
		} else {
			String[] packages = this.a.getPackageManager().getPackagesForUid(uid);
			// A null name or a uid with no packages falls through to false; otherwise any exact
			// match returns true, e.g. a uid owning ["a.b", "c.d"] checked against "c.d" gives
			// true.
			if(packageName != null && packages != null) {
				for(int i = 0; i < packages.length; ++i) {
					if(packageName.equals(packages[i])) {
						return true;
					}
				}

				return result;
			}
		}

		return result;
	}

	public PackageInfo b(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return this.a.getPackageManager().getPackageInfo(packageName, flags);
	}
}
