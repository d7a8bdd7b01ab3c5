/*
 * Stores and looks up saved name pairs in the users table. open() must run first, because every
 * other method uses the database field it sets. insert writes a row and reads it back with its new
 * id. getAll and findByNames map their rows through fromCursor, and delete removes a row by that
 * id.
 */
package app.meldator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.meldator.model.UserEntry;

import java.util.ArrayList;

public class UserDao {
    public HistoryDbHelper helper;
    public SQLiteDatabase database;

    public UserDao(Context context) {
        helper = new HistoryDbHelper(context);

    }

    public void open() {
        // On the first call, SQLiteOpenHelper creates the database file and runs
        // HistoryDbHelper.onCreate, which makes both tables.
        database = helper.getWritableDatabase();
    }

    public void delete(UserEntry noteData) {
        long id = noteData.rowId;
        System.out.println("note deleted with id: " + id);
        String whereClause = helper.ROW_ID + " = " + id;
        // An entry that was never read from the table keeps rowId 0, and SQLite autoincrement ids
        // start at 1, so such a call deletes nothing.
        database.delete(HistoryDbHelper.USERS_TB, whereClause, null);
    }

    public UserEntry insert(UserEntry noteData) {
        ContentValues values = new ContentValues();
        values.put(helper.NOTE, noteData.note);
        values.put(helper.NAME1, noteData.firstName);
        values.put(helper.NAME2, noteData.secondName);
        values.put(helper.PERC, noteData.percentage);
        long insertId = database.insert(HistoryDbHelper.USERS_TB, null, values);
        String whereClause = helper.ROW_ID + " = " + insertId;
        Cursor cursor = database.query(HistoryDbHelper.USERS_TB, null, whereClause, null, null, null, null);
        cursor.moveToFirst();
        UserEntry newEntry = fromCursor(cursor);
        cursor.close();
        return newEntry;
    }

    public final UserEntry fromCursor(Cursor cursor) {
        UserEntry noteData = new UserEntry();
        noteData.rowId = cursor.getInt(cursor.getColumnIndex(helper.ROW_ID));
        noteData.note = cursor.getString(cursor.getColumnIndex(helper.NOTE));
        noteData.firstName = cursor.getString(cursor.getColumnIndex(helper.NAME1));
        noteData.secondName = cursor.getString(cursor.getColumnIndex(helper.NAME2));
        noteData.percentage = cursor.getInt(cursor.getColumnIndex(helper.PERC));
        // Every mapped row writes both names to the debug log under the test tag.
        Log.d("test", "name1" + noteData.firstName + "***");
        Log.d("test", "name2" + noteData.secondName + "***");
        return noteData;
    }

    public ArrayList<UserEntry> getAll() {
        ArrayList<UserEntry> list = new ArrayList<UserEntry>();

        Cursor cursor = database.query(HistoryDbHelper.USERS_TB, null, null, null, null, null, "name1 ASC");

        // moveToFirst returns false on an empty result, so no row is mapped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                UserEntry note = fromCursor(cursor);
                list.add(note);
            } while (cursor.moveToNext());
        }


        cursor.close();
        return list;
    }

    // Matches the pair in either order
    public ArrayList<UserEntry> findByNames(String name1, String name2) {
        ArrayList<UserEntry> list = new ArrayList<UserEntry>();
        // String.valueOf turns a null name into the text null, so a null argument matches only
        // rows that hold that literal text.
        String first = String.valueOf(name1);
        String second = String.valueOf(name2);
        // AND binds tighter than OR in SQL, so the clause reads as (name1=X AND name2=Y) OR
        // (name1=Y AND name2=X); when X equals Y, both halves match the same rows.
        Cursor cursor = database.query(HistoryDbHelper.USERS_TB, null, "name1=? AND name2=? OR name1=? AND name2=?",
                new String[]{first, second, second, first}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                UserEntry note = fromCursor(cursor);
                list.add(note);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }
}
