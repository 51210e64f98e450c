package mx.welrivex.pingogps.api;

import com.google.gson.GsonBuilder;

import mx.welrivex.util.gson.WelrivexGsonBuilder;

/**
 * The app's Gson: dates as epoch milliseconds, as WelrivexGsonBuilder configures them.
 */
public final class PingoGsonBuilder {
    public static GsonBuilder getGsonBuilder() {
        return WelrivexGsonBuilder.getGsonBuilder();
    }
}
