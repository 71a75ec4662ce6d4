package output;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.core.model.FacilityUser2;
import java.util.Date;

/**
 * The reply envelope of Core/User/GetFacilityUser: the signed-in user as one facility knows them, errors and the renewed token.
 */
public class GetFacilityUserOutput extends ApiResponse<FacilityUser2> {

    /**
     * Builds a new Gson each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static GetFacilityUserOutput fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, GetFacilityUserOutput.class);
    }
}
