/*
 * Service that refuses binding and does no work, since each start stops it again.
 */
package com.veltetra.sms_native;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class HeadlessSmsSendService extends Service {
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        // Together with stopSelf(startId), START_NOT_STICKY means the system does not restart the
        // service after it is killed.
        return START_NOT_STICKY;
    }
}
