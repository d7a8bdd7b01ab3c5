/*
 * Plain holder for one history row, with fields mirroring the table's columns except dateTime.
 */
package app.meldator.model;

public class HistoryEntry {
    public int rowId;
    public String firstName;
    public String secondName;
    public String note;
    public int percentage;
}
