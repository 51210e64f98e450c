package mx.welrivex.util;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

public final class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * Language code of the first locale the device is set to, e.g. "es" or "en".
     */
    public static String getLanguage(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration())
                .get(0).getLanguage();
    }
}
