/*
 * Opens the SQLite database that holds one table, signal, with an auto-increment id, a receive
 * time (recu_le) and an origin text (origine). Creating the database and upgrading it both end
 * with that same empty-or-existing table in place.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SignalDatabaseHelper extends SQLiteOpenHelper {
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        // Dereferences the argument so a missing database fails at once with a
        // NullPointerException.
        db.getClass();
        db.execSQL("CREATE TABLE IF NOT EXISTS signal (id INTEGER PRIMARY KEY AUTOINCREMENT, recu_le INTEGER, origine TEXT)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.getClass();
        // Any version change drops the table first, so every stored signal is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS signal");
        db.execSQL("CREATE TABLE IF NOT EXISTS signal (id INTEGER PRIMARY KEY AUTOINCREMENT, recu_le INTEGER, origine TEXT)");
    }

    public SignalDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
