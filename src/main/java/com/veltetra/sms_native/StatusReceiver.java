/*
 * Records the outcome of an outgoing message. SENT and DELIVERED broadcasts that carry an smsId
 * extra become a status passed to SmsQueue.saveSendResult: envoye, livre, or echec with a reason.
 */
package com.veltetra.sms_native;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sms.SmsQueue;

import text.Texts;

public final class StatusReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        String stringExtra = intent.getStringExtra("smsId");
        // Without smsId the result cannot be matched to a message, so the broadcast is ignored.
        if (stringExtra == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            int hashCode = action.hashCode();
            SmsQueue smsQueue = SmsQueue.INSTANCE;
            // The hash values only filter quickly. Each branch then confirms the exact action
            // string with equals, and any other action is ignored.
            if (hashCode != -1354707559) {
                if (hashCode == -2020277501 && action.equals("com.veltetra.sms.DELIVERED")) {
                    smsQueue.saveSendResult(context, stringExtra, "livre", null);
                    return;
                }
                return;
            }
            if (action.equals("com.veltetra.sms.SENT")) {
                // -1 is Activity.RESULT_OK, the result code a send callback gets on success.
                if (getResultCode() == -1) {
                    smsQueue.saveSendResult(context, stringExtra, "envoye", null);
                    return;
                }
                // Turn the send error code into a readable reason
                int resultCode = getResultCode();
                // Codes 1 to 5 and 7 each map to a fixed message, and code 2, for example, gives
                // the radio-off text. Any other code, such as 9, goes to Texts.surround along with
                // the two text pieces.
                String reason = resultCode != 1 ? resultCode != 2 ? resultCode != 3 ? resultCode != 4 ? resultCode != 5 ? resultCode != 7 ? Texts.surround(resultCode, "Rejeté par l'opérateur (code ", ") — vérifiez le crédit SMS de la SIM") : "Numéro non autorisé" : "Trop de SMS envoyés — réessayez plus tard" : "Pas de réseau mobile" : "Erreur interne (message vide)" : "Radio éteinte (mode avion ?)" : "Échec de l'envoi (souvent : crédit SMS insuffisant sur cette SIM)";
                smsQueue.saveSendResult(context, stringExtra, "echec", reason);
            }
        }
    }
}
