/*
 * Builds a GsonBuilder that writes Date, java.sql.Date and Timestamp values to JSON as epoch
 * milliseconds and reads them back. One serializer and one deserializer are each registered for
 * all three types. Callers can add more settings and then call create() on the result.
 */
package mx.welrivex.util.gson;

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

/**
 * Configuración de Gson para trabajar con fechas en el formato de milisegundos.
 */
public final class WelrivexGsonBuilder {

   public static GsonBuilder getGsonBuilder() {
      final GsonBuilder gsonBuilder = new GsonBuilder();

      final JsonSerializer<Date> serializer = new JsonSerializer<Date>() {
         @Override
         public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes getTime() as a JSON number; a date one second after the epoch becomes 1000.
            return src == null ? null : new JsonPrimitive(src.getTime());
         }
      };
      final JsonDeserializer<Date> deserializer = new JsonDeserializer<Date>() {
         @Override
         public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A non-numeric JSON value makes getAsLong throw. A Timestamp or java.sql.Date field
            // gets its own type.
            if (json == null) return null;
            // typeOfT is the type the adapter was looked up for, so comparing classes rebuilds the
            // matching subclass from the same milliseconds.
            if (typeOfT == Timestamp.class) return new Timestamp(json.getAsLong());
            if (typeOfT == java.sql.Date.class) return new java.sql.Date(json.getAsLong());
            return new Date(json.getAsLong());
         }
      };

      // Gson matches these registrations by exact class, so each subclass needs its own entry; a
      // Date adapter alone would not be used for Timestamp fields.
      gsonBuilder.registerTypeAdapter(Date.class, serializer);
      gsonBuilder.registerTypeAdapter(java.sql.Date.class, serializer);
      gsonBuilder.registerTypeAdapter(Timestamp.class, serializer);

      gsonBuilder.registerTypeAdapter(Date.class, deserializer);
      gsonBuilder.registerTypeAdapter(java.sql.Date.class, deserializer);
      gsonBuilder.registerTypeAdapter(Timestamp.class, deserializer);

      return gsonBuilder;
   }


}
