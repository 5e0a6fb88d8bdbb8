/*
 * Records the outcome of an outgoing message. SENT and DELIVERED broadcasts that carry an smsId
 * extra become a status passed to SmsQueue.saveSendResult: envoye, livre, or echec with a reason.
 */
package com.veltetra.sms_native;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import app.sms.SmsQueue;

import text.Texts;

public final class StatusReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        String smsId = intent.getStringExtra("smsId");
        // Without smsId the result cannot be matched to a message, so the broadcast is ignored.
        if (smsId == null) {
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
                    smsQueue.saveSendResult(context, smsId, "livre", null);
                    return;
                }
                return;
            }
            if (action.equals("com.veltetra.sms.SENT")) {
                if (getResultCode() == Activity.RESULT_OK) {
                    smsQueue.saveSendResult(context, smsId, "envoye", null);
                    return;
                }
                // Turn the send error code into a readable reason
                int resultCode = getResultCode();
                // The generic, radio-off, null PDU, no-service, limit and short-code errors each map
                // to a fixed message. Any other code, such as 9, goes to Texts.surround along with
                // the two text pieces.
                String reason = resultCode != SmsManager.RESULT_ERROR_GENERIC_FAILURE ? resultCode != SmsManager.RESULT_ERROR_RADIO_OFF ? resultCode != SmsManager.RESULT_ERROR_NULL_PDU ? resultCode != SmsManager.RESULT_ERROR_NO_SERVICE ? resultCode != SmsManager.RESULT_ERROR_LIMIT_EXCEEDED ? resultCode != SmsManager.RESULT_ERROR_SHORT_CODE_NOT_ALLOWED ? Texts.surround(resultCode, "Rejeté par l'opérateur (code ", ") — vérifiez le crédit SMS de la SIM") : "Numéro non autorisé" : "Trop de SMS envoyés — réessayez plus tard" : "Pas de réseau mobile" : "Erreur interne (message vide)" : "Radio éteinte (mode avion ?)" : "Échec de l'envoi (souvent : crédit SMS insuffisant sur cette SIM)";
                smsQueue.saveSendResult(context, smsId, "echec", reason);
            }
        }
    }
}
