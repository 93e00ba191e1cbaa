/*
 * Process-wide static settings for the web shell: platform and version labels, the start URL, and
 * the headers sent with in-app page loads.
 */
package com.pridalin.PridalinTVAndroidApp;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
	public static  String osType = "ANDROID";
	public static  String projectType = "WEBTV";
	public static  String appVersion = "1.0.0";
	public static String senderId = "YOUR_GCM_SENDER_ID";
	public static int connectTimeout = 2000;
	/**
	 * Holds a tel: URL while its call waits for the CALL_PHONE result.
	 */
	public static String pendingCallUrl = "";
	/**
	 * Built once at class load from osType and appVersion, which gives
	 * application=ANDROID&version=1.0.0; later changes to those fields do not change it.
	 */
	public static final String baseUrl = "https://tv.teleshop.example/faces/tvapp/setmobileApp.jsp?application="+osType+"&version="+appVersion;
	public static Map deviceParams = new HashMap();

	static {
		// Filled once at class load; MainActivity sends this map as request headers.
		deviceParams.put("DEVICE_APP", osType);
		deviceParams.put("DEVICE_APP_VERSION", appVersion);
	}
}
