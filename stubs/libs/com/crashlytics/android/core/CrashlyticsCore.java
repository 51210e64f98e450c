// Stand-in for Crashlytics' core (com.crashlytics.android.core), written from the app's calls:
// log and logException write to android.util.Log instead of a crash-report server.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private static final String TAG = "Crashlytics";

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, msg);
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "Excepción registrada", throwable);
    }
}
