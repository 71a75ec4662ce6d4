package deviceresponse;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import api.ApiResponse;

import java.util.Date;

/**
 * The reply envelope of Device/User/RevokeUserDevice: the outcome of the revocation (data kept as the JSON tree the server sent), errors and the renewed token.
 */
public class RevokeDeviceResponse extends ApiResponse<JsonElement> {

    public static RevokeDeviceResponse parse(String json, com.google.gson.JsonDeserializer<Date> dateD) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, dateD)
                .create()
                .fromJson(json, RevokeDeviceResponse.class);
    }
}
