/*
 * Robolectric tests of the object MainActivity registers on its WebView under the name
 * AndroidJSObject. Each test starts a fresh activity, takes that object from the WebView's shadow
 * and calls its methods directly. The tests then check the JSON device detail, the intents started
 * for rating and sharing, the toast and page load, and the permission request.
 */
package com.pridalin.PridalinTVAndroidApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JavascriptBridgeTest {
    private MainActivity activity;
    private WebView webView;
    private JavascriptBridge bridge;

    @Before
    public void startActivity() {
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.findViewById(R.id.webViewSite);
        // The cast fails the setup if the object registered under AndroidJSObject is not a
        // JavascriptBridge.
        bridge = (JavascriptBridge) shadowOf(webView).getJavascriptInterface("AndroidJSObject");
    }

    private Intent nextStarted() {
        // Runs the main looper's pending tasks first, so anything posted to the main thread has
        // run before the next started activity is taken; that result is null if nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deviceDetailIsJson() throws Exception {
        // Sets a known secure Android ID so the JSON field can be compared with it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        JSONObject detail = new JSONObject(bridge.getDeviceDetail());
        assertEquals("a1b2c3d4", detail.getString("DEVICE_ANDROID_ID"));
        assertEquals("ANDROID", detail.getString("APP_OS_TYPE"));
        assertEquals("WEBTV", detail.getString("APP_PROJECT_TYPE"));
        // The IMEI key is present but empty, and a length of 4 shows that no other keys are sent.
        assertEquals("", detail.getString("DEVICE_IMEI_NUMBER"));
        assertEquals(4, detail.length());
    }

    @Test
    public void rateAndShareOpenTheirScreens() {
        // rateApp must open this package's Play Store details page with ACTION_VIEW.
        bridge.rateApp();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pridalin.PridalinTVAndroidApp", rate.getDataString());

        bridge.shareApp("Offer", "See this");
        // The share goes through a chooser titled Share via, and the ACTION_SEND intent carrying
        // the subject and text is held in the chooser's EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Offer", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("See this", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void loadFromBaseUrlToastsAndLoadsTheSite() {
        // Loading the error page first means the later assertion can only pass if the bridge loads
        // the base URL again, not through the activity's first load.
        webView.loadUrl("file:///android_asset/html/error-alert.html");
        bridge.loadFromBaseUrl();
        // The toast and the load only happen once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        assertEquals(AppConfig.baseUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals(AppConfig.deviceParams, shadowOf(webView).getLastAdditionalHttpHeaders());
    }

    @Test
    public void checkSmsPermissionAsksOnlyWhenNotGranted() {
        // No SMS permission is granted yet, so the first call must request READ_SMS and
        // RECEIVE_SMS under request code 121.
        bridge.checkSmsPermission();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(121, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Discards the permission-request activity that the first call started, so the null check
        // below sees only what the second call starts.
        shadowOf(activity).getNextStartedActivity();
        // With READ_SMS granted, the second call must start nothing at all.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        bridge.checkSmsPermission();
        assertNull(nextStarted());
    }
}
