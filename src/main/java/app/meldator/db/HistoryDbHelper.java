/*
 * Defines the database name, version, and table and column names, and creates both tables when the
 * database is first opened. The users and history tables share the _id, name1, name2, note and
 * perc columns, and history adds a dateTime text column. The column constants are public static,
 * so the DAOs build their queries from them.
 */
package app.meldator.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class HistoryDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "lovecalculator_db";
    private static final int DB_VERSION = 1;
    public static final String USERS_TB = "users";
    public static final String HISTORY_TB = "history";
    public static final String NAME1 = "name1";
    public static final String NAME2 = "name2";
    public static final String NOTE = "note";
    public static final String DATETIME = "dateTime";
    public static final String PERC = "perc";
    public static final String ROW_ID = BaseColumns._ID;

    public HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("test", "db created");
        // IF NOT EXISTS lets these statements run again without error when a table already exists.
        db.execSQL(
                        "create table IF NOT EXISTS " + USERS_TB +
                        "(" + ROW_ID + " integer primary key autoincrement, " +
                        NAME1 + " text, " +
                        NAME2 + " text, " +
                        NOTE + " text, " +
                        PERC + " integer);"
        );
        db.execSQL(
                "create table IF NOT EXISTS " + HISTORY_TB +
                        "(" + ROW_ID + " integer primary key autoincrement, " +
                        NAME1 + " text, " +
                        NAME2 + " text, " +
                        NOTE + " text, " +
                        DATETIME + " text, " +
                        PERC + " integer);"
        );
    }

    /**
     * SQLiteOpenHelper calls this when DB_VERSION rises above the stored version; it changes
     * nothing, so an existing schema stays as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
