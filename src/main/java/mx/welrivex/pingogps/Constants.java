package mx.welrivex.pingogps;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Values shared by the settings, the proximity tracker, the history screens and the forms.
 */
public final class Constants {

    /**
     * Proximity alert distances in metres, indexed by the position of the "Proximidad" option
     * (Apagada, 20m, 50m, 100m). Index 0 means off; index 2 is the default.
     */
    public static final int[] PROXIMITY_DISTANCES = {0, 20, 50, 100};

    /**
     * Report periods in seconds sent as the device's "frequency", indexed by the position of the
     * "Modo de operación" option (15 seg, 1 min, 10 min, 1 hr).
     */
    public static final int[] OPERATION_PERIODS = {15, 60, 600, 3600};

    /**
     * What a name may hold in the forms (people, devices, geofences): letters (accented ones and ñ
     * too), digits, underscore, space and hyphen, at least one.
     */
    public static final String NAME_PATTERN = "[\\p{L}0-9_ -]+";

    public static final DateFormat SIMPLE_DATE_FORMAT =
            new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public static final DateFormat FULL_DATE_FORMAT =
            new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    private Constants() {
    }
}
