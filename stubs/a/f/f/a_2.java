package a.f.f;

import android.content.Context;
import android.os.Process;

/** Stand-in for the support library's context helper (not served here): the framework checks the permission. */
public class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
