/*
 * Posts Core/Staff/Details for the staff id given at construction and parses the reply into
 * DetailsResponse. getDetails picks a token source and puts the token into the request before it
 * is serialized. After the reply, it stores any returned token in that same source, so the next
 * call uses it.
 */
package app.training;

import android.accounts.Account;
import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails;
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffTokenInput;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import api.ApiResponse;
import app.account.AccountTokens;
import app.account.SessionTokenStore;
import xi.ApiClient;

/**
 * Details of the staff member whose id is given at construction, typed as {@link StaffDetails}.
 * Returns null when the response has no body.
 */
public class UserClient {

    private Context context;
    private String id;
    private Account account;
    /**
     * Selects the session-token store instead of the account's tokens; the constructor sets it
     * false.
     */
    private boolean isDeviceAuth;
    public ApiClient client;

    private String buildPath(Object aObject, String aCategory, String aService,
                             String aMethod, String aVariable) {
        return "";
    }

    protected HashMap<String, String> headers = new HashMap<>();

    /**
     * The account may be null; then no token is sent or saved unless device auth is on.
     */
    public UserClient(Context context, ApiClient client, String id, Account account) {
        this.client = client;
        this.context = context;
        this.id = id;
        this.isDeviceAuth = false;
        this.account = account;
    }

    public DetailsResponse getDetails(StaffTokenInput request) throws IOException {
        // The API key argument is null here, while ActivityClient passes its apiKey.
        String url = client.getUrl(null, "Core", "Staff", id, "Details");
        // The token goes into the body before toJson; with no account it stays unset.
        if (isDeviceAuth) {
            // Device auth sends the session token only in the body; no Authorization header is
            // added.
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Core", "Staff", "Details", id);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        // An empty body returns null without parsing.
        if (body == null) {
            return null;
        }

        DetailsResponse result = DetailsResponse.fromJson(body, new DateDeserializer());

        String token = result.getToken();
        // A returned token is saved where the sent one came from, and a null token leaves the
        // stored one as it is.
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

    /** The reply of Core/Staff/Details. */
    public static class DetailsResponse extends ApiResponse<StaffDetails> {

        /**
         * Each call builds its own Gson with the given Date adapter.
         */
        public static DetailsResponse fromJson(String json, JsonDeserializer<Date> typeAdapter) {
            return new GsonBuilder()
                    .registerTypeAdapter(Date.class, typeAdapter)
                    .create()
                    .fromJson(json, DetailsResponse.class);
        }
    }
}
