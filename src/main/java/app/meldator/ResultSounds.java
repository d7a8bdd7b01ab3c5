/*
 * Picks a raw sound resource by result percentage and plays it once: forPercent gives the resource
 * id, and play hands it to a MediaPlayer that releases itself on completion.
 */
package app.meldator;

import android.content.Context;
import android.media.MediaPlayer;

import com.welletec.lovecalculator.R;

/**
 * The result sounds: one for a percentage below 50, another from 50 up.
 */
public class ResultSounds {

    public static int forPercent(int percent) {
        // The split is at 50: 49 gives low_love, while 50 through 100 give high_love.
        return percent < 50 ? R.raw.low_love : R.raw.high_love;
    }

    // Plays the sound once and releases the player when it is done
    public static void play(Context context, int soundResId) {
        MediaPlayer player = MediaPlayer.create(context, soundResId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        player.start();
    }
}
