/*
 * Turns a JSON string into an ApiResponse typed to the Subscription model.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Subscription;
import java.util.Date;

public class SubscriptionParser extends ApiResponse<Subscription> {


    /**
     * The concrete type argument is what lets Gson resolve generic fields here.
     */
    public static SubscriptionParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, SubscriptionParser.class);
    }

}
