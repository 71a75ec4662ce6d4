/*
 * Parses a GetClasses reply string into its envelope, reading each Date through the deserializer
 * that the caller passes in.
 */
package ml;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.training.model.BiometricRepository;
import java.util.List;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Training/Facility/GetClasses: data, errors and the renewed token.
 */
public class ClassesResponse extends ApiResponse<List<BiometricRepository>> {

    public static ClassesResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        // A new Gson is built on each call, so the given Date deserializer applies only to this
        // parse.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ClassesResponse.class);
    }
}
