package com.pridalin.PridalinTVAndroidApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches it in Robolectric as Android would and prints what the WebView loaded.
 * Run by the README's start command; the suite leaves it out (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity, as Android would pick it; Android gives null when
        // there is none.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Passing -Dnotification_web_url starts the app as a notification's tap would.
        String url = System.getProperty("notification_web_url");
        if (url != null) {
            intent.putExtra("notification_web_url", url);
        }
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The whole create, start, resume cycle, so the first page load has been asked for before
        // the shadow is read.
        Activity activity = Robolectric.buildActivity(launcher, intent).create().start().resume().get();
        WebView webView = activity.findViewById(R.id.webViewSite);
        System.out.println("launcher: " + launcher.getName());
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("headers: " + shadowOf(webView).getLastAdditionalHttpHeaders());
    }
}
