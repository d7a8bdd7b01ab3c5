/*
 * Lists the predefined_messages string array and, on a tap, starts ShareActivity with the chosen
 * text under the sms extra; the action bar's up arrow acts as Back.
 */
package com.welletec.lovecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.meldator.adapter.StringAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ready messages to share: a tap opens ShareActivity with that message.
 */
public class PredefinedActivity extends AppCompatActivity {

    public ArrayList<String> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_predefined);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The messages are copied into an ArrayList, so the adapter and the click handler index
        // the same list by position.
        messages = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.predefined_messages)));
        ListView messageList = (ListView) findViewById(R.id.lstPredefined);
        messageList.setAdapter(new StringAdapter(this, R.layout.row_sms, messages));
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent shareIntent = new Intent(PredefinedActivity.this, ShareActivity.class);
                // The sms key is the one ResultActivity also uses for its text to ShareActivity.
                shareIntent.putExtra("sms", messages.get(position));
                startActivity(shareIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back finishes this screen; the super call still runs afterwards, and its result is
            // returned.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
