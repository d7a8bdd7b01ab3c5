/*
 * Click handler that opens the given DrawerLayout's drawer from the start edge, which is the left
 * in left-to-right layouts and the right in right-to-left ones.
 */
package app.meldator;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.welletec.lovecalculator.CalculateActivity;

public class DrawerToggleListener implements View.OnClickListener {

    public final DrawerLayout drawerLayout;

    public DrawerToggleListener(CalculateActivity activity, DrawerLayout layout) {
        this.drawerLayout = layout;
    }

    @Override
    public void onClick(View view) {
        drawerLayout.openDrawer(Gravity.START);
    }

}
