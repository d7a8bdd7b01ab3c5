package b.g.d;

import android.app.Activity;

/**
 * Stand-in for the core activity helper: a(Activity, String[], int) requests permissions through
 * the framework.
 */
public class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
