/*
 * Robolectric tests of MainActivity's WebView wiring. start builds the activity through resume,
 * optionally with a pushed notification_web_url, and returns the WebView's shadow. Through that
 * shadow the tests read the last loaded URL and headers and drive the installed WebViewClient and
 * WebChromeClient by hand. Together they cover the first load, the progress bar and loading
 * dialog, which pushed links are honoured, and how tel, mailto, geo, site and foreign links are
 * handled. They also cover the back key and which error page a failed load shows.
 */
package com.pridalin.PridalinTVAndroidApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A page that the activity accepts: the tests expect it to be loaded when pushed or followed,
     * while other hosts are refused, and so is the http form of this same host.
     */
    private static final String SITE_PAGE = "https://tv.teleshop.example/faces/tvapp/offer.jsp";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;

    /**
     * Builds a new activity on each call and replaces controller, activity and webView, so one
     * test may start twice; a null pushedUrl adds no extra.
     */
    private ShadowWebView start(String pushedUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (pushedUrl != null) {
            intent.putExtra("notification_web_url", pushedUrl);
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).create().start().resume();
        activity = controller.get();
        webView = activity.findViewById(R.id.webViewSite);
        return shadowOf(webView);
    }

    /**
     * Asks the installed WebViewClient whether it takes over the URL; true means the WebView does
     * not load it on its own.
     */
    private boolean follow(String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void startLoadsTheSiteWithHeadersProgressAndLoadingDialog() {
        ShadowWebView shadow = start(null);
        // The first load must carry the device headers, with JavaScript and DOM storage on and the
        // bridge registered.
        assertEquals(AppConfig.baseUrl, shadow.getLastLoadedUrl());
        assertEquals(AppConfig.deviceParams, shadow.getLastAdditionalHttpHeaders());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(shadow.getJavascriptInterface("AndroidJSObject") instanceof JavascriptBridge);

        ProgressBar progressBar = activity.findViewById(R.id.progressbarSite);
        // Progress below 100 shows the bar with that value, and 100 hides it with GONE.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        // Loading a resource opens the Loading ... dialog, and finishing the page dismisses it.
        shadow.getWebViewClient().onLoadResource(webView, AppConfig.baseUrl);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading ...", shadowOf(dialog).getMessage());
        shadow.getWebViewClient().onPageFinished(webView, AppConfig.baseUrl);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pushedLinkOpensOnlyOnTheSitesHost() {
        // A pushed link on the site's host opens as it is, while one on another host falls back to
        // the base URL.
        assertEquals(SITE_PAGE, start(SITE_PAGE).getLastLoadedUrl());
        assertEquals(AppConfig.baseUrl, start("https://elsewhere.example/faces/offer.jsp").getLastLoadedUrl());

        // newIntent on the running activity applies the same check: the http form of the site's
        // host is refused and the base URL loads again, while the https page loads.
        controller.newIntent(new Intent().putExtra("notification_web_url", "http://tv.teleshop.example/faces/offer.jsp"));
        assertEquals(AppConfig.baseUrl, shadowOf(webView).getLastLoadedUrl());
        controller.newIntent(new Intent().putExtra("notification_web_url", SITE_PAGE));
        assertEquals(SITE_PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void telLinkAsksForCallPermissionAndCallsOnceGranted() {
        start(null);
        // Without CALL_PHONE, the tel link is taken over and permission is requested with code
        // 123; Robolectric records that request as a started ACTION_REQUEST_PERMISSIONS activity.
        assertTrue(follow("tel:5551234"));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Passing the grant back by hand makes the activity place the held-back call to the same
        // number.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());

        // Once the permission is granted, a new tel link calls at once.
        assertTrue(follow("tel:5559876"));
        assertEquals("tel:5559876", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void mailGeoSiteAndForeignLinks() {
        ShadowWebView shadow = start(null);
        // The space after mailto: must not appear in the EXTRA_EMAIL address.
        follow("mailto: shop@teleshop.example");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"shop@teleshop.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        follow("geo:47.5,19.0");
        Intent geo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:47.5,19.0", geo.getDataString());

        // A site link is still taken over (true), but the activity loads it in the WebView with
        // the device headers.
        assertTrue(follow(SITE_PAGE));
        assertEquals(SITE_PAGE, shadow.getLastLoadedUrl());
        assertEquals(AppConfig.deviceParams, shadow.getLastAdditionalHttpHeaders());

        // A foreign link is taken over without being loaded: the WebView stays on SITE_PAGE, and
        // an outside activity is started with the link as its data.
        assertTrue(follow("https://elsewhere.example/offer"));
        assertEquals(SITE_PAGE, shadow.getLastLoadedUrl());
        assertEquals("https://elsewhere.example/offer", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyGoesBackOnTheSiteAndHomeFromElsewhere() {
        ShadowWebView shadow = start(null);
        // With two site pages in the history, back calls goBack once and returns to the base URL.
        shadow.pushEntryToHistory(AppConfig.baseUrl);
        shadow.pushEntryToHistory(SITE_PAGE);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(AppConfig.baseUrl, webView.getUrl());

        // With a foreign page on top, back does not call goBack (the count stays 1); it loads the
        // base URL instead.
        shadow.pushEntryToHistory("https://elsewhere.example/");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(AppConfig.baseUrl, shadow.getLastLoadedUrl());
    }

    @Test
    public void backKeyWithNoHistoryLeavesTheApp() {
        start(null);
        // With an empty history, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsConnectionPageOnlyWithoutNetwork() {
        ShadowWebView shadow = start(null);
        WebViewClient client = shadow.getWebViewClient();
        // While the shadow network info is still in place, a host lookup error shows the alert
        // page.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", AppConfig.baseUrl);
        assertEquals("file:///android_asset/html/error-alert.html", shadow.getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi info leaves the activity without a network, so a
        // connect error now shows the connection page.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "", AppConfig.baseUrl);
        assertEquals("file:///android_asset/html/error-connection.html", shadow.getLastLoadedUrl());
        // Even without a network, a timeout shows the alert page, so the error code also decides
        // which page is shown.
        client.onReceivedError(webView, WebViewClient.ERROR_TIMEOUT, "", AppConfig.baseUrl);
        assertEquals("file:///android_asset/html/error-alert.html", shadow.getLastLoadedUrl());
    }
}
