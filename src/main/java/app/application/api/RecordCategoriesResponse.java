/*
 * Reads the record categories reply from JSON with Gson into a response whose payload is a list of
 * RecordCategoryTypes.
 */
package app.application.api;

import com.google.gson.GsonBuilder;

import com.solnotor.mywellness.sdk.android.challenges.model.RecordCategoryTypes;

import api.ApiResponse;

import java.util.Date;
import java.util.List;

public class RecordCategoriesResponse extends ApiResponse<List<RecordCategoryTypes>> {

    /**
     * Parses the record categories reply; Date values go through dateD.
     */
    public static RecordCategoriesResponse parse(String json, com.google.gson.JsonDeserializer<Date> dateD
    ) {
        // A fresh Gson per call lets each caller choose how Date values are read; every other type
        // uses Gson's defaults.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, dateD)
                .create()
                .fromJson(json, RecordCategoriesResponse.class);
    }

}
