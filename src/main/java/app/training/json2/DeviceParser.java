/*
 * Reads JSON into an ApiResponse typed to the Device model.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Device;
import java.util.Date;

public class DeviceParser extends ApiResponse<Device> {


    /**
     * Builds a Gson with typeAdapter for Date, then maps the text onto this class.
     */
    public static DeviceParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, DeviceParser.class);
    }

}
