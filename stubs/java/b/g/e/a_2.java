package b.g.e;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the core context helper: a(Context, String) checks a permission through the
 * framework.
 */
public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
