/*
 * Receives MMS broadcasts and only checks that context and intent are non-null; nothing is stored.
 */
package com.veltetra.sms_native;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MmsReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
    }
}
