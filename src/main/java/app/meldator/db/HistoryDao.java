/*
 * Reads and writes the history table through HistoryDbHelper. The database field must hold an open
 * SQLiteDatabase before any method runs. insert stamps each row with the current time, stores it
 * and reads it back by id through fromCursor. getAll uses fromCursor too, building a list sorted
 * by the first name.
 */
package app.meldator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.meldator.model.HistoryEntry;
import app.meldator.model.UserEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HistoryDao {
    public HistoryDbHelper helper;
    public SQLiteDatabase database;

    public HistoryDao(Context context) {
        helper = new HistoryDbHelper(context);
    }

    // A null entry clears the whole history table
    public void delete(HistoryEntry noteData) {
        if (noteData == null) {
            database.delete(HistoryDbHelper.HISTORY_TB, null, null);
        } else {
            long id = noteData.rowId;
            System.out.println("note deleted with id: " + id);
            // Removes at most the one row whose _id matches; an id that is not in the table
            // deletes nothing.
            String whereClause = helper.ROW_ID + " = " + id;
            database.delete(HistoryDbHelper.HISTORY_TB, whereClause, null);
        }
    }

    public HistoryEntry insert(UserEntry noteData) {
        // SimpleDateFormat here uses the device's default locale and time zone; the pattern gives
        // a short month name, the day, a comma, the year and 24-hour hours and minutes.
        DateFormat shortDateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm");
        String dateTime = shortDateFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(helper.NOTE, noteData.note);
        values.put(helper.NAME1, noteData.firstName);
        values.put(helper.NAME2, noteData.secondName);
        values.put(helper.PERC, noteData.percentage);
        values.put(helper.DATETIME, dateTime);
        long insertId = database.insert(HistoryDbHelper.HISTORY_TB, null, values);
        String whereClause = helper.ROW_ID + " = " + insertId;
        // Reading the row back returns it with its generated _id, so a caller can later pass the
        // entry to delete.
        Cursor cursor = database.query(HistoryDbHelper.HISTORY_TB, null, whereClause, null, null, null, null);
        cursor.moveToFirst();
        HistoryEntry newEntry = fromCursor(cursor);
        cursor.close();
        return newEntry;
    }

    public final HistoryEntry fromCursor(Cursor cursor) {
        HistoryEntry noteData = new HistoryEntry();
        // The dateTime column is not read, so returned entries carry no timestamp.
        noteData.rowId = cursor.getInt(cursor.getColumnIndex(helper.ROW_ID));
        noteData.note = cursor.getString(cursor.getColumnIndex(helper.NOTE));
        noteData.firstName = cursor.getString(cursor.getColumnIndex(helper.NAME1));
        noteData.secondName = cursor.getString(cursor.getColumnIndex(helper.NAME2));
        noteData.percentage = cursor.getInt(cursor.getColumnIndex(helper.PERC));
        return noteData;
    }

    public ArrayList<HistoryEntry> getAll() {
        ArrayList<HistoryEntry> list = new ArrayList<HistoryEntry>();
        Cursor cursor = database.query(HistoryDbHelper.HISTORY_TB, null, null, null, null, null, "name1 ASC");
        cursor.moveToFirst();
        // On an empty table, moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        while (!cursor.isAfterLast()) {
            HistoryEntry note = fromCursor(cursor);
            list.add(note);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

}
