/*
 * Stand-in for the transport runtime's alarm receiver; only its static field is read.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
