/*
 * Stand-in for the transport runtime's row reader: turns (_id, backend_name, priority, extras)
 * rows into transport contexts.
 */
package store;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import transport.TransportContext;

public final class ContextReader {
    public static final ContextReader INSTANCE = new ContextReader();

    public List<TransportContext> read(Cursor cursor) {
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new TransportContext(cursor.getString(1), cursor.getBlob(3), cursor.getInt(2)));
        }
        return contexts;
    }
}
