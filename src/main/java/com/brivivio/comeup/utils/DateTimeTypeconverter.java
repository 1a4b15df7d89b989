package com.brivivio.comeup.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Converts Joda DateTime to and from the server's ISO-8601 strings, e.g.
 * "2016-05-01T18:30:00.000+09:00".
 */
public class DateTimeTypeconverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    /**
     * Offset and milliseconds are optional; a time without an offset is read in the default time
     * zone. The result is in the default time zone. A null or empty string gives null.
     */
    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull() || TextTool.isEmpty(json.getAsString())) {
            return null;
        }
        return new DateTime(json.getAsString());
    }
}
