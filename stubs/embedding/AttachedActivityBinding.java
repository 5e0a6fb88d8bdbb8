/*
 * Stand-in for the host embedding's activity binding: it holds the attached activity.
 */
package embedding;

import android.app.Activity;

import host.ActivityBinding;

public final class AttachedActivityBinding implements ActivityBinding {
    public final Activity activity;

    public AttachedActivityBinding(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
