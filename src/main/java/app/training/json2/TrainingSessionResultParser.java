/*
 * Parses a StoreTrainingSession answer with Gson, taking the Date deserializer from the caller.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.TrainingSessionResult;
import java.util.Date;

/**
 * Subclassing fixes the generic argument, so Gson reads data as a TrainingSessionResult rather
 * than as a generic map.
 */
public class TrainingSessionResultParser extends ApiResponse<TrainingSessionResult> {


    /**
     * The answer to StoreTrainingSession; a fresh Gson per call.
     */
    public static TrainingSessionResultParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, TrainingSessionResultParser.class);
    }

}
