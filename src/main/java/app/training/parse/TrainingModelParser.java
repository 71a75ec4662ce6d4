/*
 * Turns a raw JSON API response into an ApiResponse that wraps a TrainingModel.
 */
package app.training.parse;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.training.model.TrainingModel;

import java.util.Date;

import api.ApiResponse;

public class TrainingModelParser extends ApiResponse<TrainingModel> {
    // Parses the response, using the given adapter for Date fields
    public static TrainingModelParser fromJson(String raw, JsonDeserializer<Date> dateFormat) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A new builder on each call keeps this date adapter to this one parse.
        gsonBuilder.registerTypeAdapter(Date.class, dateFormat);
        return gsonBuilder.create().fromJson(raw, TrainingModelParser.class);
    }
}
