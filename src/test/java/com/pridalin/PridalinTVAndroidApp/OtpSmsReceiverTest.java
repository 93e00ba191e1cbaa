/*
 * Builds SMS PDUs, broadcasts them as SMS_RECEIVED in 3gpp format, and checks that a code of four
 * to eight digits reaches the page of a resumed MainActivity as a javascript: call to
 * mobileApp.setAutoOTP. Other numbers, or a paused activity, leave the page unchanged.
 */
package com.pridalin.PridalinTVAndroidApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OtpSmsReceiverTest {
    /** A GSM SMS-DELIVER PDU from +1234 with the text in the 7-bit alphabet. */
    private static byte[] pdu(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        out.writeBytes(new byte[]{4, (byte) 0x91, 0x21, 0x43, 0x00, 0x00});
        out.writeBytes(new byte[]{0x62, 0x21, 0x21, 0x21, 0x00, 0x00, 0x00});
        // The length field counts septets, one per character.
        out.write(text.length());
        int bits = 0;
        int septets = 0;
        for (char c : text.toCharArray()) {
            // Packs each character's 7 bits at the current bit offset and writes every full byte;
            // for two characters, 7 bits wait, then 14 give one byte and 6 bits remain for the
            // final write below.
            septets |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8) {
                out.write(septets & 0xff);
                septets >>>= 8;
            }
        }
        if (bits > 0) {
            out.write(septets);
        }
        return out.toByteArray();
    }

    private static void receiveSms(String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu(text)})
                .putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeFromSmsReachesThePageWhileResumed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebView webView = controller.get().findViewById(R.id.webViewSite);

        receiveSms("Your code is 082913, valid 5 minutes");
        // The leading zero is kept, and the single digit 5 is too short to match.
        assertEquals("javascript:mobileApp.setAutoOTP('082913')", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl(AppConfig.baseUrl);
        // 12 is too short and 0612345678 is too long, so nothing new is loaded.
        receiveSms("Order 12 shipped, call 0612345678");
        assertEquals(AppConfig.baseUrl, shadowOf(webView).getLastLoadedUrl());

        // Once the activity is paused, even a valid code does not reach the page.
        controller.pause();
        receiveSms("Your code is 771204");
        assertEquals(AppConfig.baseUrl, shadowOf(webView).getLastLoadedUrl());
    }
}
