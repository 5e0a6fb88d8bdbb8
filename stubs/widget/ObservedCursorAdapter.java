/*
 * Stand-in for the support library's cursor adapter that a content observer watches.
 */
package widget;

import android.database.Cursor;

import adapters.CursorBackedAdapter;

public class ObservedCursorAdapter extends CursorBackedAdapter {
    public ObservedCursorAdapter(Cursor cursor, boolean autoRequery) {
        super(cursor, autoRequery);
    }
}
