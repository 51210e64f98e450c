package mx.welrivex.pingogps.util;

import java.util.Locale;

/**
 * Distances for display: "850 m" and "1.2 km", or "900 ft" and "1.5 mi" when imperial. Decimals
 * use the locale's separator ("1,2 km" in Spanish).
 */
public final class DistanceFormatter {

    private static final float PIES_POR_METRO = 3.28084f;
    private static final float METROS_POR_MILLA = 1609.344f;

    private DistanceFormatter() {
    }

    public static String format(float metros, boolean imperial, Locale locale) {
        if (imperial) {
            if (metros < METROS_POR_MILLA / 2) {
                return String.format(locale, "%d ft", Math.round(metros * PIES_POR_METRO));
            }
            return String.format(locale, "%.1f mi", metros / METROS_POR_MILLA);
        }
        if (metros < 1000) {
            return String.format(locale, "%d m", Math.round(metros));
        }
        return String.format(locale, "%.1f km", metros / 1000);
    }
}
