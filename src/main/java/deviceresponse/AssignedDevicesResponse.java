package deviceresponse;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import api.ApiResponse;

import java.util.Date;

/**
 * The reply envelope of Device/User/AssignedDevices: the devices assigned to the user (data kept as the JSON tree the server sent), errors and the renewed token.
 */
public class AssignedDevicesResponse extends ApiResponse<JsonElement> {

    public static AssignedDevicesResponse parse(String json, com.google.gson.JsonDeserializer<Date> dateD) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, dateD)
                .create()
                .fromJson(json, AssignedDevicesResponse.class);
    }
}
