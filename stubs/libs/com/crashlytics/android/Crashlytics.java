// Stand-in for Crashlytics (com.crashlytics.android), written from the app's calls: the kit
// recorded by Fabric.with, whose core writes to android.util.Log.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public final CrashlyticsCore core = new CrashlyticsCore();

    /** The kit Fabric was started with; null before Fabric.with. */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }
}
