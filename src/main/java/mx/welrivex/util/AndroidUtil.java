package mx.welrivex.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AndroidUtil {

    private AndroidUtil() {
    }

    /**
     * The app's versionName, or null if the package manager does not know the app.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
