/*
 * Shows one UserEntry received from the calculator. The names and note are set at once, while the
 * percentage is counted up by an AdCountdownTimer built from resultPercent and tickMillis. The
 * timer is given the activity itself, and the tests read resultView and tickMillis, so these
 * fields stay public. Share draws resultLayout into a bitmap, saves it as result.png in internal
 * files, and passes its file URI and the result text to ShareActivity.
 */
package com.welletec.lovecalculator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.meldator.AdCountdownTimer;
import app.meldator.model.UserEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Result screen: the two names, the percentage counted up by an AdCountdownTimer, and the note.
 * Share sends a picture of the result with its text to ShareActivity.
 */
public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_USER = "user";

    public UserEntry userEntry;
    public int resultPercent;
    public TextView resultView;
    public long tickMillis = 30;
    public AdCountdownTimer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The screen expects this extra to be present; CalculateActivity.openResult puts it on
        // every intent it sends here.
        userEntry = (UserEntry) getIntent().getSerializableExtra(EXTRA_USER);
        resultPercent = userEntry.percentage;

        ((TextView) findViewById(R.id.txtName1)).setText(userEntry.firstName);
        ((TextView) findViewById(R.id.txtName2)).setText(userEntry.secondName);
        ((TextView) findViewById(R.id.txtNote)).setText(userEntry.note);
        resultView = (TextView) findViewById(R.id.txtPer);
        findViewById(R.id.btnShare).setOnClickListener(this);

        // One tick per percent from 0. The last tick comes with under one tick left, so it shows
        // resultPercent itself.
        countdownTimer = new AdCountdownTimer(this, (resultPercent + 1) * tickMillis - 1, tickMillis);
        countdownTimer.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnShare) {
            shareResult();
        }
    }

    /**
     * Draws the result screen into a PNG in the app's own files and opens ShareActivity with it and
     * the result text. If the file can't be written, the text goes alone.
     */
    public void shareResult() {
        Intent shareIntent = new Intent(this, ShareActivity.class);
        // The text is built from resultPercent, not from the text on screen, so it holds the final
        // value even when shared before the count ends.
        shareIntent.putExtra("sms", userEntry.firstName + " + " + userEntry.secondName + " = "
                + resultPercent + "%\n" + userEntry.note);

        View resultLayout = findViewById(R.id.resultLayout);
        // The bitmap takes the laid-out size of resultLayout, so the view has to have been
        // measured before Share is pressed.
        Bitmap bitmap = Bitmap.createBitmap(resultLayout.getWidth(), resultLayout.getHeight(), Bitmap.Config.ARGB_8888);
        resultLayout.draw(new Canvas(bitmap));
        // The file name is fixed, so each share overwrites the previous picture.
        File imageFile = new File(getFilesDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The path is added after compress has written the file; on IOException the extra is
            // missing, and ShareActivity gets the text alone.
            shareIntent.putExtra("image_path", Uri.fromFile(imageFile).toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        startActivity(shareIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
