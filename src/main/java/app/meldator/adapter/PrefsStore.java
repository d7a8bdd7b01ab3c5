/*
 * Wraps a private SharedPreferences file named by prefsName. The editor is opened once in the
 * constructor for later writes, and isHistoryEnabled reads the flag stored under historyKey.
 */
package app.meldator.adapter;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String prefsName = "LoveCalApp";
    public String historyKey = "TrackUserHisotry";

    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // History tracking is on unless turned off
    public boolean isHistoryEnabled() {
        return preferences.getBoolean(historyKey, true);
    }

}
