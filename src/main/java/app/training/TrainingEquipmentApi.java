/*
 * Sends a Training/Equipment Details POST through the ApiClient and parses the reply into an
 * EquipmentDetailsResponse. Before sending, it attaches the stored token from SessionTokenStore or
 * the account's AccountTokens entry to the input and the headers map. After parsing, it saves any
 * non-null token the reply carries to the same store. A null reply body returns null with stored
 * tokens unchanged.
 */
package app.training;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.training.service.equipment.input.EquipmentDetailsInput;
import equipment.EquipmentDetailsResponse;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

import java.io.IOException;
import java.util.HashMap;

public class TrainingEquipmentApi {

    /**
     * uuid is stored as clientId and app as clientId2. The Details URL and request params are both
     * built from clientId2.
     */
    public TrainingEquipmentApi(Context context, ApiClient apiClient, String uuid, String app, Account account) {
        this.client = apiClient;
        this.context = context;
        this.clientId = uuid;
        this.clientId2 = app;
        this.useSessionToken = false;
        this.account = account;
    }

    public ApiClient client;

    protected HashMap<String, String> headers = new HashMap<String, String>();

    private Context context;
    private String clientId;
    private String clientId2;
    private boolean useSessionToken;
    private Account account;

    private String buildRequestParams(Object items, String app, String hub, String operation, String profile) {
        return "";
    }

    public EquipmentDetailsResponse getEquipmentDetails(EquipmentDetailsInput input) throws IOException {
        String fullUrl = client.getUrl(null, "Training", "Equipment", clientId2, "Details");
        String sessionToken = null;
        if (this.useSessionToken) {
            sessionToken = SessionTokenStore.getToken(context);
            input.setToken(sessionToken);
        } else {
            // With no account and useSessionToken false, the input's token is left as it was and
            // no header is added.
            if (account != null) {
                sessionToken = AccountTokens.getToken(context, account);
                input.setToken(sessionToken);
                if (sessionToken != null)
                    headers.put("Authorization", "Bearer " + sessionToken);
            }
        }
        String requestParams = buildRequestParams(input, "Training", "Equipment", "Details", clientId2);
        String responseBody = client.request(fullUrl, input.getRequestBody(), Method.POST, requestParams).body;

        // A null body returns before parsing, so nothing from this reply is stored.
        if (null == responseBody)
            return null;

        EquipmentDetailsResponse output = EquipmentDetailsResponse.create(responseBody, new DateDeserializer());
        String sessionToken2 = output.getToken();
        // Example: with an account and a reply token "t2", AccountTokens gets "t2" and the header
        // becomes "Bearer t2". A null reply token changes neither.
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

}
