/*
 * Fetches team standings from the Challenges Team endpoint for one team. getStandings attaches a
 * session or account token, posts the request's JSON, parses a TeamStandingsResponse, and saves
 * any token it returns, also updating the headers map.
 */
package app.challenge;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.challenges.service.team.input.TeamListInput;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import java.io.IOException;
import java.util.HashMap;

import app.team.api.TeamStandingsResponse;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class TeamChallengeService {

    protected HashMap<String, String> headers = new HashMap<>();
    public ApiClient api;

    private Context context;
    private String clientId;
    private String teamId;
    private boolean guest;
    private Account account;



    public TeamChallengeService(Context context, ApiClient api, String clientId, String teamId, Account account) {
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

    public TeamStandingsResponse getStandings(TeamListInput request) throws IOException {
        // The URL gets null where the other challenge services pass their client id, so only the
        // team id and action identify the call.
        String url = api.getUrl(null, "Challenges", "Team", this.teamId, "Standings");
        if (this.guest) {
            request.setToken(SessionTokenStore.getSessionToken(this.context));
        } else if (this.account != null) {
            String accessToken = AccountTokens.getAccessToken(this.context, this.account);
            request.setToken(accessToken);
            // The Authorization header is written only for a non-null token, while setToken takes
            // the value either way.
            if (accessToken != null) {
                this.headers.put("Authorization", "Bearer " + accessToken);
            }
        }
        String jsonData = buildRequest(request, "Challenges", "Team", "Standings", this.teamId);
        String jsonResponse = api.request(url, request.toJson(), Method.POST, jsonData).body;
        // A missing body returns null instead of a parsed response.
        if (jsonResponse == null)
            return null;
        TeamStandingsResponse standingsResponse = TeamStandingsResponse.parse(jsonResponse, new DateDeserializer());
        String token = standingsResponse.getToken();
        // A non-null token from the reply replaces the saved one, on the guest path first,
        // otherwise for the account.
        if (this.guest && token != null) {
            SessionTokenStore.storeSessionToken(this.context, token);
        } else if (this.account != null && token != null) {
            AccountTokens.storeAccessToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return standingsResponse;
    }
}
