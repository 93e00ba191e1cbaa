/*
 * Methods the page's JavaScript can call on the app: one returns device identifiers as JSON, and
 * the others open the store listing or the share sheet, reload the start URL, or ask for SMS
 * permissions. JavaScript calls arrive off the main thread, so each method that touches UI posts
 * its work to a Handler bound to the thread that built the bridge. loadFromBaseUrl and
 * checkSmsPermission cast the context to MainActivity, so the bridge must be built with that
 * activity.
 */
package com.pridalin.PridalinTVAndroidApp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class JavascriptBridge {
    private Context context;
    Handler handler;
    public JavascriptBridge(Context context){
        this.context = context;
        // Bound to the constructing thread's Looper; MainActivity builds the bridge in onCreate,
        // on the main thread.
        handler = new Handler();
    }
    @JavascriptInterface
    public String getDeviceDetail() {
        DeviceInfo deviceInfo = DeviceUtil.getDeviceInfo(context);
        Map params = new HashMap();
        params.put("APP_OS_TYPE", AppConfig.osType);
        params.put("APP_PROJECT_TYPE", AppConfig.projectType);
        params.put("DEVICE_ANDROID_ID", deviceInfo.getAndroidId());
        params.put("DEVICE_IMEI_NUMBER", deviceInfo.getImei());

        Gson gson = new Gson();
        return gson.toJson(params);
    }

    @JavascriptInterface
    public void rateApp(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Opens this app's store page through whichever app handles the https link.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.pridalin.PridalinTVAndroidApp"));
                context.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void shareApp(final String subject, final String text){
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser lets the user pick the target app; subject and text come straight
                // from the page.
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });
    }

    @JavascriptInterface
    public void loadFromBaseUrl() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Shows a short notice, then reloads the start URL with the deviceParams headers.
                Toast.makeText(context, "Please Wait", Toast.LENGTH_SHORT).show();
                ((MainActivity) context).loadUrlWithHeaders(AppConfig.baseUrl);
            }
        });
    }
    @JavascriptInterface
    public void checkSmsPermission() {
    	handler.post(new Runnable() {
    		@Override
    		public void run() {
    			((MainActivity) context).requestSmsPermission();
    		}
    	});
    }
}
