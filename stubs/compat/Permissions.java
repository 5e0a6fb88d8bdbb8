/*
 * Stand-in for the support library's permission check: 0 when granted, -1 when denied.
 */
package compat;

import android.content.Context;
import android.os.Process;

public final class Permissions {
    private Permissions() {
    }

    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
