/*
 * Decodes JSON into an ApiResponse whose payload type is Report.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Report;
import java.util.Date;

public class ReportParser extends ApiResponse<Report> {


    /**
     * Null or empty input returns null, and Date fields use typeAdapter.
     */
    public static ReportParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ReportParser.class);
    }

}
