package app.challenges.api;

import com.google.gson.GsonBuilder;
import com.google.gson.h_2;

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;

import response.ApiResponse;

import java.util.Date;

public class ChallengeResponse extends ApiResponse<Challenge> {

    /**
     * Parses a challenge response from JSON, reading every Date field through dateD.
     */
    public static ChallengeResponse parse(String json, h_2<Date> dateD
    ) {
        return new GsonBuilder()
                .c(Date.class, dateD)
                .b()
                .k(json, ChallengeResponse.class);
    }

}
