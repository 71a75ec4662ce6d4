package ml;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.training.model.RecentActivitiesResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Training/Facility/SearchPhysicalActivitiesByEquipmentType: one page of activities (total count and items), errors and the renewed token.
 */
public class PhysicalActivitiesByEquipmentTypeResponse extends ApiResponse<RecentActivitiesResponse> {

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static PhysicalActivitiesByEquipmentTypeResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, PhysicalActivitiesByEquipmentTypeResponse.class);
    }
}
