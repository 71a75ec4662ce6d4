/*
 * Posts Training/Application requests through the given ApiClient and parses each reply body into
 * a typed response. Before an equipment-tags request, it reads a token and puts it on the input
 * and in the headers map. The token comes from SessionTokenStore or, when an account is given,
 * from AccountTokens. After either request, a non-null token in the reply is saved back to the
 * same store. A null reply body makes a method return null without saving any token.
 */
package app.training;

import android.accounts.Account;
import android.content.Context;

import application.EquipmentLastUpdateResponse;
import application.EquipmentTagsResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.training.service.application.input.EquipmentLastUpdateInput;
import com.solnotor.mywellness.sdk.android.training.service.application.input.EquipmentTagsInput;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

import java.io.IOException;
import java.util.HashMap;

public class TrainingApplicationApi {

    /**
     * The app string becomes clientId, which goes into both the URL and the request params.
     * useSessionToken starts false, so with a non-null account, tokens are read and saved through
     * AccountTokens.
     */
    public TrainingApplicationApi(Context context, ApiClient apiClient, String userAgent, String app, Account account) {
        this.client = apiClient;
        this.context = context;
        this.userAgent = userAgent;
        this.clientId = app;
        this.useSessionToken = false;
        this.account = account;
    }

    public ApiClient client;

    /**
     * Holds the Authorization value as "Bearer " plus the token. It is overwritten whenever a
     * non-null account token is read before a request or returned in a reply.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();

    private Context context;
    private String userAgent;
    private String clientId;
    private boolean useSessionToken;
    private Account account;

    private String buildRequestParams(Object items, String app, String hub, String operation, String profile) {
        return "";
    }

    /**
     * If the account is null and useSessionToken is false, no token is set on the input and no
     * header is written.
     */
    public EquipmentTagsResponse getEquipmentTags(EquipmentTagsInput input) throws IOException {
        String fullUrl = client.getUrl(null, "Training", "Application", clientId, "EquipmentTags");
        String sessionToken = null;
        if (this.useSessionToken) {
            sessionToken = SessionTokenStore.getToken(context);
            input.setToken(sessionToken);
        } else {
            if (account != null) {
                sessionToken = AccountTokens.getToken(context, account);
                input.setToken(sessionToken);
                // A null account token is still set on the input. The header is only written for a
                // non-null token, so an earlier header value survives.
                if (sessionToken != null)
                    headers.put("Authorization", "Bearer " + sessionToken);
            }
        }
        String requestParams = buildRequestParams(input, "Training", "Application", "EquipmentTags", clientId);
        // Only the body of the client's reply is used. A null body returns null before any parsing
        // or token saving.
        String responseBody = client.request(fullUrl, input.getRequestBody(), Method.POST, requestParams).body;
        if (null == responseBody)
            return null;

        EquipmentTagsResponse output = EquipmentTagsResponse.create(responseBody, new DateDeserializer());
        String sessionToken2 = output.getToken();
        // Example: with useSessionToken false, an account set and a reply token "t2", the token is
        // saved for the account and the header becomes "Bearer t2". A null reply token leaves both
        // unchanged.
        if (useSessionToken &&  sessionToken2 != null) {
            SessionTokenStore.saveToken(context, sessionToken2);
        } else {
            if (account != null && sessionToken2 != null) {
                AccountTokens.saveToken(context, account, sessionToken2);
                headers.put("Authorization", "Bearer " + sessionToken2);
            }
        }
        return output;
    }

    /**
     * Unlike getEquipmentTags, this sends the input without first setting a token on it. Only the
     * token carried in the reply is saved.
     */
    public EquipmentLastUpdateResponse getEquipmentLastUpdate(EquipmentLastUpdateInput input) throws IOException {
        String fullUrl = client.getUrl(null, "Training", "Application", clientId, "GetEquipmentLastUpdate");
        String requestParams = buildRequestParams(input, "Training", "Application", "GetEquipmentLastUpdate", clientId);
        String responseBody = client.request(fullUrl, input.getRequestBody(), Method.POST, requestParams).body;
        if (null == responseBody)
            return null;

        EquipmentLastUpdateResponse output = EquipmentLastUpdateResponse.create(responseBody, new DateDeserializer());
        String sessionToken = output.getToken();
        if (useSessionToken &&  sessionToken != null) {
            SessionTokenStore.saveToken(context, sessionToken);
        } else {
            if (account != null && sessionToken != null) {
                AccountTokens.saveToken(context, account, sessionToken);
                headers.put("Authorization", "Bearer " + sessionToken);
            }
        }
        return output;
    }

}
