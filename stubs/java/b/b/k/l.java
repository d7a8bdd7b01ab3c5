package b.b.k;

import android.app.Activity;

/**
 * Stand-in for the app-compat activity base that every screen extends: a plain framework Activity
 * whose l() gives its action bar.
 */
public class l extends Activity {

    public a l() {
        return new a(getActionBar());
    }
}
