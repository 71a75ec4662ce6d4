/*
 * Parses JSON text into an ApiResponse whose payload is a list of TimeZoneInfo, with Date fields
 * read by the given deserializer.
 */
package json;

import api.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneInfo;

import java.util.Date;
import java.util.List;

public class DeviceListParser extends ApiResponse<List<TimeZoneInfo>> {
    public static DeviceListParser create(String client, JsonDeserializer<Date> dateDeserializer) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();
        // The payload is read from a JSON array. A new Gson is built per call, and null input
        // returns null.
        return gson.fromJson(client, DeviceListParser.class);
    }
}
