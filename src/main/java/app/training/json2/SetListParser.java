/*
 * Decodes a JSON string into an ApiResponse carrying an HrSession payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.HrSession;
import java.util.Date;

public class SetListParser extends ApiResponse<HrSession> {


    /**
     * Each call creates its own Gson; null or empty input returns null.
     */
    public static SetListParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, SetListParser.class);
    }

}
