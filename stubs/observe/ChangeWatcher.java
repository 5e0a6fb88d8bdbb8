/*
 * Stand-in for a library's change watcher: refresh tells the observers of what it watches that
 * the data changed.
 */
package observe;

import android.database.DataSetObservable;

public class ChangeWatcher {
    public DataSetObservable watched;

    public void refresh() {
        watched.notifyChanged();
    }
}
