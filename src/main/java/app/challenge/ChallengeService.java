/*
 * Calls the Challenges Challenge endpoints Details and Standings for one client and team. Both
 * methods take the same steps: they build the URL from client id, team id and action, attach a
 * session or account token, and post the request's JSON. A missing body returns null; otherwise
 * the reply is parsed and any token it carries is saved. The headers map keeps the latest bearer
 * value across calls on this instance.
 */
package app.challenge;

import android.accounts.Account;
import android.content.Context;

import app.challenges.api.ChallengeListResponse;
import app.challenges.api.ChallengeResponse;

import com.solnotor.mywellness.sdk.android.challenges.service.challenge.input.ChallengeListInput;
import com.solnotor.mywellness.sdk.android.challenges.service.challenge.input.ChallengeTokenInput;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import java.io.IOException;
import java.util.HashMap;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class ChallengeService {

    protected HashMap<String, String> headers = new HashMap<>();
    public ApiClient api;

    private Context context;
    private String clientId;
    private String teamId;
    private boolean guest;
    private Account account;


    public ChallengeService(Context context, ApiClient api, String clientId, String teamId, Account account) {
        this.api = api;
        this.context = context;
        this.clientId = clientId;
        this.teamId = teamId;
        this.guest = false;
        this.account = account;
    }

    private String buildRequest(Object object, String module, String controller, String action, String teamId) {
        return "";
    }

    public ChallengeResponse getDetails(ChallengeTokenInput request) throws IOException {
        String url = api.getUrl(this.clientId, "Challenges", "Challenge", this.teamId, "Details");
        // Guests send the stored session token and account users the account's access token; with
        // neither, the request keeps whatever token it had.
        if (this.guest) {
            request.setToken(SessionTokenStore.getSessionToken(this.context));
        } else if (this.account != null) {
            String accessToken = AccountTokens.getAccessToken(this.context, this.account);
            request.setToken(accessToken);
            // The header is replaced only for a non-null token, although setToken is called with
            // null too.
            if (accessToken != null) {
                this.headers.put("Authorization", "Bearer " + accessToken);
            }
        }
        String jsonData = buildRequest(request, "Challenges", "Challenge", "Details", this.teamId);
        String jsonResponse = api.request(url, request.toJson(), Method.POST, jsonData).body;
        // A missing body returns null instead of a parsed response.
        if (jsonResponse == null)
            return null;
        ChallengeResponse challengeResponse = ChallengeResponse.parse(jsonResponse, new DateDeserializer());
        // The reply's token replaces the saved one on the guest or account path; a null token
        // leaves both the store and the header unchanged.
        String token = challengeResponse.getToken();
        if (this.guest && token != null) {
            SessionTokenStore.storeSessionToken(this.context, token);
        } else if (this.account != null && token != null) {
            AccountTokens.storeAccessToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return challengeResponse;
    }

    public ChallengeListResponse getStandings(ChallengeListInput request) throws IOException {
        // Same flow as getDetails, with the Standings action and the list input and response
        // types.
        String url = api.getUrl(this.clientId, "Challenges", "Challenge", this.teamId, "Standings");
        if (this.guest) {
            request.setToken(SessionTokenStore.getSessionToken(this.context));
        } else if (this.account != null) {
            String accessToken = AccountTokens.getAccessToken(this.context, this.account);
            request.setToken(accessToken);
            if (accessToken != null) {
                this.headers.put("Authorization", "Bearer " + accessToken);
            }
        }
        String jsonData = buildRequest(request, "Challenges", "Challenge", "Standings", this.teamId);
        String jsonResponse = api.request(url, request.toJson(), Method.POST, jsonData).body;
        // As in getDetails, a missing body gives null.
        if (jsonResponse == null)
            return null;
        ChallengeListResponse standingsResponse = ChallengeListResponse.parse(jsonResponse, new DateDeserializer());
        // A non-null token from the standings reply is saved and becomes the bearer header.
        String token = standingsResponse.getToken();
        if (this.guest && token != null) {
            SessionTokenStore.storeSessionToken(this.context, token);
        } else if (this.account != null && token != null) {
            AccountTokens.storeAccessToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return standingsResponse;
    }
}
