/*
 * Reads JSON into an ApiResponse typed to TrainingSession and can write that object back out as
 * JSON.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.TrainingSession;
import java.util.Date;

public class TrainingSessionParser extends ApiResponse<TrainingSession> {


    public static TrainingSessionParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, TrainingSessionParser.class);
    }

    /**
     * Uses a plain Gson without the date adapter, so Date fields come out in Gson's default
     * format.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
