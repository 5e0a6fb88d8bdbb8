/*
 * Activity class of the app; it adds only a constant code of 0 to BaseActivity.
 */
package com.veltetra.veltetra_sms_server;

import activity.BaseActivity;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
}
