/*
 * Turns JSON into an ApiResponse typed to the Reminder model.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Reminder;
import java.util.Date;

public class ReminderParser extends ApiResponse<Reminder> {


    /**
     * A fresh Gson with typeAdapter registered for Date is built on each call.
     */
    public static ReminderParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ReminderParser.class);
    }

}
