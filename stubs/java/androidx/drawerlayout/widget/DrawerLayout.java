package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the drawer layout: a FrameLayout whose children with a horizontal layout_gravity
 * are drawers, hidden until f(gravity) opens the one with that gravity.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (drawerGravity(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /** Opens the drawer whose layout_gravity is the given one, such as Gravity.START. */
    public void f(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) == gravity) {
                child.setVisibility(View.VISIBLE);
                child.bringToFront();
                return;
            }
        }
    }

    private static int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }
}
