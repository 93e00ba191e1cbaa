/*
 * Receives incoming SMS and, if MainActivity has a current instance and the intent yields
 * messages, scans the message bodies in order, gives the first run of four to eight digits to
 * setAutoOtp, then stops.
 */
package com.pridalin.PridalinTVAndroidApp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hands the one-time code of an incoming SMS to the web page.
 */
public class OtpSmsReceiver extends BroadcastReceiver {
    /**
     * The lookarounds forbid a digit on either side, so a ten-digit number such as 0612345678
     * gives no match rather than its first eight digits.
     */
    private static final Pattern otpPattern = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity activity = MainActivity.getInstance();
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (activity == null || messages == null) {
            return;
        }
        for (SmsMessage message : messages) {
            String text = message == null ? null : message.getMessageBody();
            // A null message or body is matched as empty text and so is skipped.
            Matcher matcher = otpPattern.matcher(text == null ? "" : text);
            if (matcher.find()) {
                activity.setAutoOtp(matcher.group());
                return;
            }
        }
    }
}
