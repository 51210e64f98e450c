// Stand-in for Fabric (io.fabric.sdk.android), written from the app's calls: with() records the
// kits it is given; the first call wins, later ones return the same instance.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Fabric {

    private static Fabric singleton;
    private final Map<Class<? extends Kit>, Kit> kits = new HashMap<>();

    private Fabric(Kit... kits) {
        for (Kit kit : kits) {
            this.kits.put(kit.getClass(), kit);
        }
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }

    /** The recorded kit of that type, or null when Fabric was not started with one. */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        return singleton == null ? null : type.cast(singleton.kits.get(type));
    }
}
