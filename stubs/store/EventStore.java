/*
 * Stand-in for the transport runtime's event store over DatabaseHelper. runCritical runs work in
 * one transaction and turns a lock that cannot be had into a GuardException.
 */
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import java.util.List;

import sync.CriticalSection;
import sync.GuardException;

import transport.TransportContext;

public final class EventStore {
    private static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;
    private final DatabaseHelper helper;

    public EventStore(DatabaseHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static List<TransportContext> readCursor(Cursor cursor, ContextReader reader) {
        try {
            return reader.read(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object runCritical(CriticalSection section) {
        SQLiteDatabase database;
        // Tries the lock once and fails straight away, while the runtime retries until its lock
        // timeout passes.
        try {
            database = getDatabase();
            database.beginTransaction();
        } catch (SQLiteDatabaseLockedException e) {
            throw new GuardException("Timed out while trying to acquire the lock.", e);
        }
        try {
            Object result = section.execute();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Drops events older than seven days. */
    public int cleanUp() {
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        return getDatabase().delete("events", "timestamp_ms < ?", new String[] {String.valueOf(oldest)});
    }
}
