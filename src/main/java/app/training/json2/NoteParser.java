/*
 * Decodes JSON into an ApiResponse with ActivityListState as its type argument.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.ActivityListState;
import java.util.Date;

public class NoteParser extends ApiResponse<ActivityListState> {


    /**
     * Each call creates its own Gson with typeAdapter registered for Date.
     */
    public static NoteParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, NoteParser.class);
    }

}
