/*
 * Thin static helpers over the Android platform: showMessage shows a short toast, and shareText
 * wraps plain text in an ACTION_SEND intent and starts the system chooser around it.
 */
package app.common.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Small helpers shared by the screens: a short message, and sharing plain text.
 */
public class AppUtils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Opens the share chooser with the text alone
    public static void shareText(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The text/plain type lets the chooser offer apps that accept plain text.
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, "Share"));
    }
}
