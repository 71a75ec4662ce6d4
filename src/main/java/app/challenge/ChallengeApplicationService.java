/*
 * Fetches record categories from the Challenges Application endpoint for one client and user.
 * getRecordCategories builds the URL, puts a token on the request, posts the request's JSON,
 * parses the reply and saves any token the reply returns. The headers map keeps the latest bearer
 * value across calls on this instance.
 */
package app.challenge;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.challenges.service.application.input.TokenInput;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import java.io.IOException;
import java.util.HashMap;

import app.application.api.RecordCategoriesResponse;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class ChallengeApplicationService {

    protected HashMap<String, String> headers = new HashMap<>();
    public ApiClient api;

    private Context context;
    private String clientId;
    private String userId;
    private boolean guest;
    private Account account;


    public ChallengeApplicationService(Context context, ApiClient api, String clientId, String userId, Account account) {
        this.api = api;
        this.context = context;
        this.clientId = clientId;
        this.userId = userId;
        this.guest = false;
        this.account = account;
    }

    private String buildRequest(Object object, String module, String controller, String action, String userId) {
        return "";
    }

    public RecordCategoriesResponse getRecordCategories(TokenInput request) throws IOException {
        String url = api.getUrl(this.clientId, "Challenges", "Application", this.userId, "GetRecordCategories");
        // Guests send the stored session token and account users the account's access token; with
        // neither, the request's token is left as it was.
        if (this.guest) {
            request.setToken(SessionTokenStore.getSessionToken(this.context));
        } else if (this.account != null) {
            String accessToken = AccountTokens.getAccessToken(this.context, this.account);
            request.setToken(accessToken);
            // setToken also accepts null, but the Authorization header is written only for a
            // non-null token, so an earlier value stays otherwise.
            if (accessToken != null) {
                this.headers.put("Authorization", "Bearer " + accessToken);
            }
        }
        String jsonData = buildRequest(request, "Challenges", "Application", "GetRecordCategories", this.userId);
        String jsonResponse = api.request(url, request.toJson(), Method.POST, jsonData).body;
        // A missing body returns null before parsing, so callers must handle null as well as
        // IOException.
        if (jsonResponse == null)
            return null;
        RecordCategoriesResponse recordCategoriesResponse = RecordCategoriesResponse.parse(jsonResponse, new DateDeserializer());
        // A token returned by the server replaces the stored one
        String token = recordCategoriesResponse.getToken();
        // Only a non-null token is saved, and the guest check comes first, so a guest always
        // writes to the session store.
        if (this.guest && token != null) {
            SessionTokenStore.storeSessionToken(this.context, token);
        } else if (this.account != null && token != null) {
            AccountTokens.storeAccessToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return recordCategoriesResponse;
    }
}
