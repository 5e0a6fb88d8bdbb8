/*
 * Handles the SMS_DELIVER broadcast, which Android sends only to the default SMS app. It collects
 * the message parts in the intent, joins them into one text per sender, logs each text and saves
 * it through SmsQueue.saveInbound.
 */
package com.veltetra.sms_native;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import checks.Equality;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sms.SmsQueue;

public final class SmsDeliverReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        // Any other action is ignored, so broadcasts sent here by mistake do nothing.
        if (Equality.areEqual(intent.getAction(), "android.provider.Telephony.SMS_DELIVER")) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages != null) {
                // Join multipart messages by sender
                Map<String, StringBuilder> bodiesBySender = new LinkedHashMap<>();
                // Parts whose sender address is null are dropped. The LinkedHashMap keeps senders
                // in the order they are first seen. For example, parts A:"Hel", B:"ok", A:"lo"
                // give A "Hello" and then B "ok".
                for (SmsMessage smsMessage : messages) {
                    String originatingAddress = smsMessage.getOriginatingAddress();
                    if (originatingAddress != null) {
                        StringBuilder builder = bodiesBySender.get(originatingAddress);
                        if (builder == null) {
                            builder = new StringBuilder();
                            bodiesBySender.put(originatingAddress, builder);
                        }
                        String messageBody = smsMessage.getMessageBody();
                        if (messageBody == null) {
                            // A part without a body adds nothing, so the other parts from that
                            // sender still join.
                            messageBody = "";
                        }
                        builder.append(messageBody);
                    }
                }
                for (Map.Entry<String, StringBuilder> entry : bodiesBySender.entrySet()) {
                    String sender = entry.getKey();
                    String body = entry.getValue().toString();
                    Log.d("NovaAgenda", "SMS_DELIVER de " + sender + " : " + body);
                    // One save per sender, not per part, so a long message split into pieces is
                    // stored once.
                    SmsQueue.INSTANCE.saveInbound(context, sender, body);
                }
            }
        }
    }
}
