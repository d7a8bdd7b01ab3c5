/*
 * Plain holder for one users row; it is Serializable, so it can be carried in an Intent or Bundle.
 */
package app.meldator.model;

import java.io.Serializable;

public class UserEntry implements Serializable {
    public int rowId;
    public String firstName;
    public String secondName;
    public String note;
    public int percentage;
}
