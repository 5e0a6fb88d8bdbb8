/*
 * A stateless Runnable, reached through one shared instance, whose run reads a static field of the
 * alarm scheduler broadcast receiver and discards it.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmWakeTask implements Runnable {
    public static final AlarmWakeTask INSTANCE = new AlarmWakeTask();

    @Override
    public final void run() {
        // Reading the static field makes sure the receiver class is initialized.
        int receiverFlag = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
