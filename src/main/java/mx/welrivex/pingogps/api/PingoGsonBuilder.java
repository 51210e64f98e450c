package mx.welrivex.pingogps.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Date;

public final class PingoGsonBuilder {
    public static GsonBuilder getGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        JsonSerializer<Date> ser = new JsonSerializer<Date>() {
            public JsonElement serialize(Date src, Type typeOfSrc,
                                         JsonSerializationContext context) {
                return src == null ? null : new JsonPrimitive(src.getTime());
            }
        };

        JsonDeserializer<Date> deser = new JsonDeserializer<Date>() {
            public Date deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
                if (json == null) return null;
                if (typeOfT == Timestamp.class) return new Timestamp(json.getAsLong());
                if (typeOfT == java.sql.Date.class) return new java.sql.Date(json.getAsLong());
                return new Date(json.getAsLong());
            }
        };

        builder.registerTypeAdapter(Date.class, ser);
        builder.registerTypeAdapter(java.sql.Date.class, ser);
        builder.registerTypeAdapter(Timestamp.class, ser);
        builder.registerTypeAdapter(Date.class, deser);
        builder.registerTypeAdapter(java.sql.Date.class, deser);
        builder.registerTypeAdapter(Timestamp.class, deser);

        return builder;
    }
}
