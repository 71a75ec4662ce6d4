/*
 * Parses the reply into an ApiResponse typed for Boolean through a static factory.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Date;

import api.ApiResponse;

/** The reply of Training/PerformedPhysicalActivity/CheckDone: data tells whether the activity is done. */
public class PerformedActivityResponse extends ApiResponse<Boolean> {

    /**
     * Builds a fresh Gson with the caller's Date deserializer on each call; because the class
     * fixes ApiResponse to Boolean, Gson reads the generic data as Boolean. Malformed JSON throws
     * JsonSyntaxException, and null or empty input gives null.
     */
    public static PerformedActivityResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, PerformedActivityResponse.class);
    }
}
