package mx.welrivex.util.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Keeps a map of settings as one JSON string in the app's private SharedPreferences, so it
 * survives restarts. Read back, numbers are Double, objects are Map, arrays are List.
 */
public final class JsonSettings {

    private static final String PREFERENCIAS = "settings";
    private static final String CLAVE = "json";

    private JsonSettings() {
    }

    public static DefaultHashMap<String, Object> loadJson(Context context) {
        String json = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE)
                .getString(CLAVE, null);
        if (json == null) {
            return new DefaultHashMap<>();
        }
        return new Gson().fromJson(json,
                new TypeToken<DefaultHashMap<String, Object>>() {}.getType());
    }

    public static void saveJson(Context context, Map<String, Object> settings) {
        context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).edit()
                .putString(CLAVE, new Gson().toJson(settings))
                .apply();
    }
}
