/*
 * Stand-in for the host's view of the activity a plug-in is attached to.
 */
package host;

import android.app.Activity;

public interface ActivityBinding {
    Activity getActivity();
}
