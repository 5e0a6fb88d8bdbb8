/*
 * Stand-in for the support library's cursor adapter: its cursor, whether the data is valid, and
 * whether a content change requeries the cursor.
 */
package adapters;

import android.database.Cursor;

public class CursorBackedAdapter {
    public Cursor cursor;
    public boolean dataValid;
    public boolean autoRequery;

    public CursorBackedAdapter(Cursor cursor, boolean autoRequery) {
        this.cursor = cursor;
        this.dataValid = cursor != null;
        this.autoRequery = autoRequery;
    }
}
