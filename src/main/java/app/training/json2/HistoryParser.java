/*
 * Decodes JSON into an ApiResponse carrying a TrainingWizardData payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData;
import java.util.Date;

public class HistoryParser extends ApiResponse<TrainingWizardData> {


    /**
     * The concrete type argument lets Gson resolve inherited generic fields when it reflects.
     */
    public static HistoryParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, HistoryParser.class);
    }

}
