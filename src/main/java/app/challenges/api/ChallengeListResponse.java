package app.challenges.api;

import com.google.gson.GsonBuilder;

import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipants;

import response.ApiResponse;

import java.util.Date;

public class ChallengeListResponse extends ApiResponse<ChallengeParticipants> {

    /**
     * Same as the single-challenge parse, but the payload holds challenge participants.
     */
    public static ChallengeListResponse parse(String json, com.google.gson.h_2<Date> dateD
    ) {
        return new GsonBuilder()
                .c(Date.class, dateD)
                .b()
                .k(json, ChallengeListResponse.class);
    }

}
