/*
 * Reads JSON into an ApiResponse typed to the Score model.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Score;
import java.util.Date;

public class ScoreParser extends ApiResponse<Score> {


    /**
     * A new Gson is built per call, and malformed JSON throws JsonSyntaxException.
     */
    public static ScoreParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ScoreParser.class);
    }

}
