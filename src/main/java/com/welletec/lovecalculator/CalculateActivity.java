/*
 * Runs the main calculator screen. It opens the user store, points the history store at the same
 * database, and wires the buttons and both lists. refreshLists reloads both lists from the stores
 * on every resume and after each delete. calculate reuses a stored pair or makes and stores a new
 * one, adds it to history when the preference allows, and hands it to ResultActivity through
 * openResult. Each list and its adapter share one ArrayList object, so every refresh clears and
 * refills that list in place and then notifies the adapter.
 */
package com.welletec.lovecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.common.util.AppUtils;
import app.meldator.DrawerToggleListener;
import app.meldator.adapter.HistoryAdapter;
import app.meldator.adapter.PrefsStore;
import app.meldator.adapter.UserAdapter;
import app.meldator.db.HistoryDao;
import app.meldator.db.UserDao;
import app.meldator.model.HistoryEntry;
import app.meldator.model.UserEntry;

import java.util.ArrayList;
import java.util.Random;

/**
 * Calculator screen: two names in, a result out. The saved pairs are listed below the names; the
 * history lives in the drawer that the menu button opens.
 */
public class CalculateActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText name1Edit, name2Edit;
    public UserDao userDao;
    public HistoryDao historyDao;
    public PrefsStore historyPrefs;

    // The adapters count these lists, so they are refilled in place
    public ArrayList<UserEntry> users = new ArrayList<>();
    public ArrayList<HistoryEntry> history = new ArrayList<>();
    public UserAdapter userAdapter;
    public HistoryAdapter historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calculate);

        userDao = new UserDao(this);
        // The order matters: open() runs before userDao.database is read below, so historyDao gets
        // the opened database.
        userDao.open();
        // HistoryDao has no open(): it works on the database that UserDao opened
        historyDao = new HistoryDao(this);
        historyDao.database = userDao.database;
        historyPrefs = new PrefsStore(this);

        name1Edit = (EditText) findViewById(R.id.edtName1);
        name2Edit = (EditText) findViewById(R.id.edtName2);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // The menu button gets its own listener, which toggles the drawer; the other three buttons
        // go through onClick.
        findViewById(R.id.btnMenu).setOnClickListener(new DrawerToggleListener(this, drawerLayout));
        findViewById(R.id.btnCalculate).setOnClickListener(this);
        findViewById(R.id.btnClear).setOnClickListener(this);
        findViewById(R.id.btnSettings).setOnClickListener(this);

        ListView userList = (ListView) findViewById(R.id.lstUsers);
        userAdapter = new UserAdapter(this, R.layout.row_entry, users);
        userList.setAdapter(userAdapter);
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same users list that the adapter shows, so a tap reopens
                // that saved pair as stored, without recalculating it.
                openResult(users.get(position));
            }
        });
        userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press deletes the stored pair and rebuilds both lists; returning true
                // consumes the event, so no tap follows it.
                userDao.delete(users.get(position));
                refreshLists();
                return true;
            }
        });

        ListView historyList = (ListView) findViewById(R.id.lstHistory);
        historyAdapter = new HistoryAdapter(this, R.layout.row_entry, history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // This deletes the history row alone; the saved pair stays in the user store, as
                // the drawer test checks.
                historyDao.delete(history.get(position));
                refreshLists();
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate leaves the lists empty, so the first load happens here, and changes made on
        // other screens show on return.
        refreshLists();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCalculate:
                calculate();
                break;
            case R.id.btnClear:
                // A null entry clears the whole history
                historyDao.delete(null);
                refreshLists();
                break;
            case R.id.btnSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    /**
     * A pair already saved, in either order, keeps its percentage and note. A new pair gets a
     * percentage from 0 to 100 and the note of its band, and is saved.
     */
    public void calculate() {
        String name1 = name1Edit.getText().toString().trim();
        String name2 = name2Edit.getText().toString().trim();
        // The names are trimmed first, so a name of spaces counts as empty and nothing is saved or
        // opened.
        if (name1.isEmpty() || name2.isEmpty()) {
            AppUtils.showMessage(this, getString(R.string.enter_names));
            return;
        }

        UserEntry userEntry;
        // Per the method comment, a pair matches in either order, so Juliet/Romeo reuses the
        // Romeo/Juliet row; the first match is the one used.
        ArrayList<UserEntry> saved = userDao.findByNames(name1, name2);
        if (!saved.isEmpty()) {
            userEntry = saved.get(0);
        } else {
            userEntry = new UserEntry();
            userEntry.firstName = name1;
            userEntry.secondName = name2;
            // nextInt(101) gives 0 to 100 inclusive.
            userEntry.percentage = new Random().nextInt(101);
            String[] notes = getResources().getStringArray(R.array.notes);
            // The band is percentage / 20, capped at the last note. With five notes, 39 gives
            // index 1, 99 gives 4, and 100 gives 5, which is capped to 4.
            userEntry.note = notes[Math.min(userEntry.percentage / 20, notes.length - 1)];
            // The entry returned by insert replaces the local one, and that entry goes on to
            // history and the result screen.
            userEntry = userDao.insert(userEntry);
        }

        // History is also written for a reused pair, so each calculation adds a history row even
        // when the user store gains none.
        if (historyPrefs.isHistoryEnabled()) {
            historyDao.insert(userEntry);
        }
        openResult(userEntry);
    }

    public void openResult(UserEntry userEntry) {
        Intent resultIntent = new Intent(this, ResultActivity.class);
        // The UserEntry goes as a Serializable extra, and ResultActivity reads it back under the
        // same EXTRA_USER key.
        resultIntent.putExtra(ResultActivity.EXTRA_USER, userEntry);
        startActivity(resultIntent);
    }

    public void refreshLists() {
        // Clearing and then calling addAll keeps the list objects that the adapters hold;
        // assigning new lists would leave the adapters showing stale rows.
        users.clear();
        users.addAll(userDao.getAll());
        userAdapter.notifyDataSetChanged();
        history.clear();
        history.addAll(historyDao.getAll());
        historyAdapter.notifyDataSetChanged();
    }
}
