/*
 * Posts a Details call for one physical activity and parses the reply into DetailsResponse. Before
 * the call, getDetails puts the account's access token into the request. After it, any token in
 * the reply is stored back, so each call carries the newest token. The headers map also receives
 * the bearer token at both steps.
 */
package app.training;

import android.accounts.Account;
import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input.PhysicalActivityInput;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import api.ApiResponse;
import app.account.AccountTokens;
import app.account.SessionTokenStore;
import xi.ApiClient;

/**
 * Training calls of the physical activity given at construction. Returns null when the response
 * has no body.
 */
public class ActivityClient {

    private String apiKey;
    private Context context;
    private String physicalActivityId;
    private Account account;
    /**
     * Picks the session-token store over the account's tokens; the constructor sets it false.
     */
    private boolean isDeviceAuth;
    public ApiClient client;

    private String buildPath(Object aObject, String aCategory, String aService,
                             String aMethod, String aVariable) {
        return "";
    }

    protected HashMap<String, String> headers = new HashMap<>();

    /**
     * A null account means no token is sent and none from the reply is saved.
     */
    public ActivityClient(Context context, ApiClient client, String apiKey, String physicalActivityId, Account account) {
        this.client = client;
        this.context = context;
        this.apiKey = apiKey;
        this.physicalActivityId = physicalActivityId;
        this.isDeviceAuth = false;
        this.account = account;
    }

    /**
     * The account's token goes in the input, which the client sends as the Authorization header.
     */
    public DetailsResponse getDetails(PhysicalActivityInput request) throws IOException {
        String url = client.getUrl(apiKey, "Training", "PhysicalActivity", physicalActivityId, "Details");
        // The token is set on the request before toJson, so it is part of the posted body. A null
        // token is still set, but no header is added.
        if (!isDeviceAuth && account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Training", "PhysicalActivity", "Details", physicalActivityId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        // An empty body ends the call with null instead of a parse.
        if (body == null) {
            return null;
        }

        DetailsResponse result = DetailsResponse.fromJson(body, new DateDeserializer());

        // A token in the reply replaces the stored one: in the session store under device auth,
        // else as the account's token.
        String token = result.getToken();
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

    /** The reply of Training/PhysicalActivity/Details. */
    public static class DetailsResponse extends ApiResponse<PhysicalActivity> {

        /**
         * Builds a new Gson per call so that Date fields use the given adapter.
         */
        public static DetailsResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
            return new GsonBuilder()
                    .registerTypeAdapter(Date.class, typeAdapter)
                    .create()
                    .fromJson(json, DetailsResponse.class);
        }
    }
}
