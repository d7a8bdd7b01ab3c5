package b.b.k;

import android.app.ActionBar;

/**
 * Stand-in for the app-compat action bar that l() gives: c(boolean) shows the up arrow and d()
 * hides the bar. A screen without an action bar (no title) gets one whose calls do nothing.
 */
public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    public void c(boolean showHomeAsUp) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void d() {
        if (bar != null) {
            bar.hide();
        }
    }
}
