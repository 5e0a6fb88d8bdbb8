/*
 * Content provider over the signal table. Each insert stores the current time and the caller's
 * origin, prunes rows older than five minutes, and then notifies observers of CONTENT_URI. Query
 * and delete go straight to the table, and update changes nothing. Every database step catches all
 * failures and answers 0, null or the bare URI instead of throwing.
 */
package com.veltetra.veltetra_sms_server;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.database.SignalDatabaseHelper;

import java.util.Objects;

public final class SignalProvider extends ContentProvider {

    /**
     * Base URI used both for change notifications and for the URIs that insert returns.
     */
    public static final Uri CONTENT_URI;

    /**
     * Null until onCreate runs, so each method checks it before it touches the database.
     */
    public SignalDatabaseHelper databaseHelper;

    static {
        CONTENT_URI = Uri.parse("content://com.veltetra.veltetra_sms_server.signal/envoi");
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        uri.getClass();
        try {
            SignalDatabaseHelper signalDatabaseHelper = this.databaseHelper;
            if (signalDatabaseHelper != null) {
                SQLiteDatabase writableDatabase = signalDatabaseHelper.getWritableDatabase();
                if (writableDatabase != null) {
                    return writableDatabase.delete("signal", selection, selectionArgs);
                }
                return 0;
            }
            return 0;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        uri.getClass();
        return "vnd.android.cursor.dir/veltetra-signal";
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Uri contentUri = CONTENT_URI;
        uri.getClass();
        // One timestamp serves both as the stored recu_le and as the pruning cutoff. At 1,000,000
        // ms the cutoff is 700,000, so older rows go while the new row stays.
        long currentTimeMillis = System.currentTimeMillis();
        long rowId = -1;
        try {
            SignalDatabaseHelper signalDatabaseHelper = this.databaseHelper;
            SQLiteDatabase writableDatabase = signalDatabaseHelper != null ? signalDatabaseHelper.getWritableDatabase() : null;
            if (writableDatabase != null) {
                ContentValues newValues = new ContentValues();
                newValues.put("recu_le", Long.valueOf(currentTimeMillis));
                // Only origine is read from the caller's values. A missing value or a null map
                // gives "inconnue".
                String origin = contentValues != null ? contentValues.getAsString("origine") : null;
                if (origin == null) {
                    origin = "inconnue";
                }
                newValues.put("origine", origin);
                // SQLiteDatabase.insert returns -1 on failure, which leaves rowId at -1.
                rowId = writableDatabase.insert("signal", null, newValues);
                // Keep only the signals of the last five minutes
                writableDatabase.delete("signal", "recu_le < ?", new String[]{String.valueOf(currentTimeMillis - 300000)});
            }
        } catch (Throwable ignored) {
        }
        // Runs even when the insert failed, so observers are notified on every call.
        try {
            Context context = getContext();
            ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
            if (contentResolver != null) {
                contentResolver.notifyChange(contentUri, null);
            }
        } catch (Throwable ignored) {
        }
        // A stored row 42 yields CONTENT_URI/42; a failed insert yields plain CONTENT_URI.
        return rowId > 0 ? ContentUris.withAppendedId(contentUri, rowId) : contentUri;
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // The helper opens signal.db, version 1, only on the first getWritableDatabase or
        // getReadableDatabase call.
        this.databaseHelper = new SignalDatabaseHelper(Objects.requireNonNull(context.getApplicationContext()), "signal.db", null, 1);
        return true;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        uri.getClass();
        try {
            SignalDatabaseHelper signalDatabaseHelper = this.databaseHelper;
            if (signalDatabaseHelper != null) {
                SQLiteDatabase readableDatabase = signalDatabaseHelper.getReadableDatabase();
                if (readableDatabase != null) {
                    // When no sort order is given, newest rows come first by id.
                    return readableDatabase.query("signal", projection, selection, selectionArgs, null, null, sortOrder == null ? "id DESC" : sortOrder);
                }
                return null;
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // All arguments are ignored and no row is ever changed.
        uri.getClass();
        return 0;
    }
}
