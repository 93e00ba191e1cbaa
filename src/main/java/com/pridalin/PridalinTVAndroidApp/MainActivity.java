/*
 * Hosts the app's single WebView, which opens either the start URL or a URL handed over by a
 * notification, attaches device headers to in-app loads and exposes JavascriptBridge to the page
 * as AndroidJSObject. Its WebViewClient keeps only https pages on the start URL's host inside the
 * WebView and hands tel:, mailto:, geo: and all other links to outside apps. A tel: link whose
 * CALL_PHONE result is not PERMISSION_GRANTED is parked in AppConfig.pendingCallUrl until
 * onRequestPermissionsResult receives code 123. An SMS receiver is registered in onResume and
 * released in onPause, and setAutoOtp passes a code into the page's mobileApp.setAutoOTP function.
 */
package com.pridalin.PridalinTVAndroidApp;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.a.a_2;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class MainActivity extends android.support.v7.app.c {

	OtpSmsReceiver smsReceiver = new OtpSmsReceiver();
	private WebView webView;

	/**
	 * Returns the notification_web_url extra only when it passes isAppUrl; otherwise it returns
	 * null, and onCreate then loads the start URL while onNewIntent loads nothing.
	 */
	private String getUrlFromIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null && extras.containsKey("notification_web_url")) {
			String url = (String) extras.get("notification_web_url");
			extras.remove("notification_web_url");
			if (url != null && isAppUrl(url)) {
				return url;
			}
		}
		return null;
	}

	/**
	 * True only for https URLs whose host matches the start URL's host, ignoring case; an http
	 * link or a link to another host returns false and is opened outside the app.
	 */
	private static boolean isAppUrl(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		return "https".equalsIgnoreCase(uri.getScheme()) && host != null
				&& host.equalsIgnoreCase(Uri.parse(AppConfig.baseUrl).getHost());
	}

	/**
	 * Set in onCreate; requestSmsPermission and the tel: handler pass it as the activity argument
	 * to their a_2.a and a.a calls.
	 */
	private static MainActivity instance = null;

	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * Sends AppConfig.deviceParams as HTTP request headers with the load, so the server receives
	 * DEVICE_APP and DEVICE_APP_VERSION.
	 */
	public void loadUrlWithHeaders(String url) {
		webView.loadUrl(url, AppConfig.deviceParams);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
	
	public void setAutoOtp(String otp) {
		// Runs page JavaScript through a javascript: URL; e.g. otp "4821" becomes
		// javascript:mobileApp.setAutoOTP('4821').
		loadUrl("javascript:mobileApp.setAutoOTP('"+otp+"')");
	}

	public void requestSmsPermission(){
		try{
			// Requests READ_SMS and RECEIVE_SMS under code 121 only when the READ_SMS result is
			// not PERMISSION_GRANTED; the answer comes back in onRequestPermissionsResult.
			if (a_2.a(instance, android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
				android.support.v4.app.a.a(instance, new String[]{Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS},121);
			}
		}catch(SecurityException e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			// Pages off the site's own address prefix return to the start URL instead of stepping
			// back through history, and pages on the site step back normally; with no history the
			// activity's default back handling runs.
			if (!webView.getUrl().startsWith("https://tv.teleshop.example")) {
				webView.loadUrl(AppConfig.baseUrl);
			} else {
				webView.goBack();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Set before anything loads, so callbacks that reach instance find this activity.
		instance = this;
		webView = this.findViewById(R.id.webViewSite);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Exposes the bridge to page scripts as AndroidJSObject; this depends on JavaScript being
		// enabled just above.
		webView.addJavascriptInterface(new JavascriptBridge(this), "AndroidJSObject");
		webSettings.setDomStorageEnabled(true);
		// A notification URL that passes isAppUrl replaces the start URL; both loads carry the
		// deviceParams headers.
		String url = getUrlFromIntent(getIntent());
		if (url != null) {
			loadUrlWithHeaders(url);
		} else {
			loadUrlWithHeaders(AppConfig.baseUrl);
		}
		webView.setWebViewClient(new WebViewClient() {
			// Created on the first resource load and never reset to null, so this client shows the
			// dialog at most once.
			ProgressDialog progressDialog;
			@Override
			public void onLoadResource(WebView view, String url) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(MainActivity.this);
					progressDialog.setMessage("Loading ...");
					progressDialog.show();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					// Any exception from dismissing is ignored.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception exception) {}
			}

			//if network problem then user is warned.
			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				boolean errorConnection = false;
				// The offline page is chosen only when the error is proxy authentication, connect
				// or host lookup and neither mobile nor wifi is connected; e.g. ERROR_HOST_LOOKUP
				// while wifi is connected shows the generic alert page.
				if (errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
					if (!DeviceUtil.isNetworkConnected(MainActivity.this)) {
						errorConnection = true;
					}
				}
				if (errorConnection) {

					webView.loadUrl("file:///android_asset/html/error-connection.html");
				} else {
					webView.loadUrl("file:///android_asset/html/error-alert.html");
				}
			}

			// The Call and email and geo-location
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// When the CALL_PHONE result is PERMISSION_GRANTED the call starts at once;
				// otherwise the URL is saved in pendingCallUrl and the request goes out under code
				// 123, which onRequestPermissionsResult uses to place the call.
				if (url.startsWith("tel:")) {
					try {
						if (a_2.a(instance, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							// permission를 얻어오지 못한경우
							AppConfig.pendingCallUrl = url;
							android.support.v4.app.a.a(instance,new String[]{Manifest.permission.CALL_PHONE},123);						
						} else {
							Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse(url));
							MainActivity.this.startActivity(intent);
						}
					} catch(SecurityException e){
						e.printStackTrace();
					}
				} else {
					if (url.startsWith("mailto:")) {
						// Removes the first mailto: prefix and trims the rest, which becomes the
						// single EXTRA_EMAIL recipient; any query part stays in that address
						// string.
						String to = url.replaceFirst("mailto:", "").trim();
						Intent email = new Intent(Intent.ACTION_SEND);
						email.setType("plain/text").putExtra(
								android.content.Intent.EXTRA_EMAIL,
								new String[]{to});
						MainActivity.this.startActivity(email);
					} else {
						// geo: links and any URL that fails isAppUrl open in an outside app; app
						// URLs are reloaded here with deviceParams, so the headers go with every
						// in-app navigation.
						if (url.startsWith("geo:") || !isAppUrl(url)) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(url));
							MainActivity.this.startActivity(intent);
						} else {
							view.loadUrl(url,AppConfig.deviceParams);
						}
					}
				}
				// Always true, so the WebView never loads a URL on its own and every navigation
				// goes through the branches above.
				return true;
			}

		});

		final ProgressBar progressBar = this.findViewById(R.id.progressbarSite);
		// Drives the progress bar: it is hidden at 100 percent and shown again as soon as a new
		// load reports less.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressBar.setProgress(newProgress);
				if (newProgress >= 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() != View.VISIBLE) {
						progressBar.setVisibility(View.VISIBLE);
					}
				}
			}
		});

	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String url = getUrlFromIntent(intent);
		if (url != null) {
			// Unlike onCreate, this uses plain loadUrl, so the deviceParams headers are not sent.
			webView.loadUrl(url);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the receiver is registered only while the
		// activity is resumed.
		unregisterReceiver(smsReceiver);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 123: {
				// Places the parked call only when the first result is PERMISSION_GRANTED and a
				// tel: URL was saved; a denial leaves pendingCallUrl as it is.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						if(AppConfig.pendingCallUrl!=null && !"".equals(AppConfig.pendingCallUrl)){
							startActivity(new Intent(Intent.ACTION_CALL,Uri.parse(AppConfig.pendingCallUrl)));
						}
					}catch(SecurityException err){
						err.printStackTrace();
					}
				}
				return;
			}
			case 121:{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		// Listens for the incoming-SMS broadcast action while resumed.
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
	}
}
