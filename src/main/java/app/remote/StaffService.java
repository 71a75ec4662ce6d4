/*
 * Fetches staff details for one club through the remote API. The call reads the stored token and
 * attaches it to the request, and also to the Authorization entry of the headers map when it is
 * non-null. It then posts the request as JSON, parses the reply and stores any token that comes
 * back for later calls.
 */
package app.remote;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffTokenInput;

import java.io.IOException;
import java.util.HashMap;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;
import staff.StaffDetailsResponse;

public class StaffService {

    private String apiKey;
    private Context context;
    private String clubId;
    private Account account;
    /**
     * False from the constructor, so the account's access token is used whenever an account is
     * given.
     */
    private boolean isDeviceAuth;
    public ApiClient client;

    private String buildPath(Object aObject, String aCategory, String aService,
                             String aMethod, String aVariable) {
        return "";
    }

    protected HashMap<String, String> headers = new HashMap<>();

    public StaffService(Context context, ApiClient client, String apiKey, String clubId, Account account) {
        this.client = client;
        this.context = context;
        this.apiKey = apiKey;
        this.clubId = clubId;
        this.isDeviceAuth = false;
        this.account = account;
    }

    public StaffDetailsResponse getStaffDetails(StaffTokenInput request) throws IOException {
        // The URL includes the API key given to the constructor along with the club id.
        String url = client.getUrl(apiKey, "Core", "Staff", clubId, "Details");
        if (isDeviceAuth) {
            request.setToken(SessionTokenStore.getSessionToken(context));
        } else if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String path = buildPath(request, "Core", "Staff", "Details", clubId);
        String body = client.request(url, request.toJson(), Method.POST, path).body;
        // Returning null on an empty body skips both parsing and the token save.
        if (body == null) {
            return null;
        }

        StaffDetailsResponse result = StaffDetailsResponse.fromJson(body, new DateDeserializer());

        // A token in the reply replaces the stored one and becomes the token the next call sends.
        // With a null account and device auth off, it is dropped.
        String token = result.getToken();
        if (isDeviceAuth && token != null) {
            SessionTokenStore.saveSessionToken(context, token);
        } else if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }

}
