/*
 * Gson deserializer that checks for null first, then numbers, then text, so each JSON shape
 * reaches the one conversion that fits it. Text goes to Iso8601Parser, and its failures surface as
 * JsonParseException.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * Reads the services' dates: ISO 8601 text (with the fallback formats of Iso8601Parser) or a
 * number of milliseconds since the epoch.
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A JsonNull or a missing element gives null instead of throwing.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Objects and arrays are not primitives, so Gson throws IllegalStateException here.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        // A number is read as epoch milliseconds, so 0 gives 1 January 1970 UTC.
        if (primitive.isNumber()) {
            return new Date(primitive.getAsLong());
        }
        String text = primitive.getAsString();
        // Empty text means no date, not an error.
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Iso8601Parser.parse(text);
        } catch (ParseException e) {
            // Keeps the text that failed as the message and the ParseException as the cause.
            throw new JsonParseException(text, e);
        }
    }
}
