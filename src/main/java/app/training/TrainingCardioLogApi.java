/*
 * Sends a Training/CardioLog Details POST through the ApiClient and parses the reply into a
 * CardioDetailsResponse. Before sending, it puts the stored token from SessionTokenStore, or from
 * AccountTokens for the account, on the input and in the headers map. After parsing, a non-null
 * token from the reply replaces the stored one. A null reply body returns null and leaves stored
 * tokens untouched.
 */
package app.training;

import android.accounts.Account;
import android.content.Context;

import cardiolog.CardioDetailsResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.training.service.cardiolog.input.CardioDetailsInput;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

import java.io.IOException;
import java.util.HashMap;

public class TrainingCardioLogApi {

    /**
     * The app string is kept as clientId for the URL and params. useSessionToken starts false, so
     * when an account is given, tokens go through AccountTokens.
     */
    public TrainingCardioLogApi(Context context, ApiClient apiClient, String app, Account account) {
        this.client = apiClient;
        this.context = context;
        this.clientId = app;
        this.useSessionToken = false;
        this.account = account;
    }

    public ApiClient client;

    protected HashMap<String, String> headers = new HashMap<String, String>();

    private Context context;
    private String clientId;
    private boolean useSessionToken;
    private Account account;

    private String buildRequestParams(Object items, String app, String hub, String operation, String profile) {
        return "";
    }

    public CardioDetailsResponse getCardioDetails(CardioDetailsInput input) throws IOException {
        String fullUrl = client.getUrl(null, "Training", "CardioLog", clientId, "Details");
        String sessionToken = null;
        if (this.useSessionToken) {
            sessionToken = SessionTokenStore.getToken(context);
            input.setToken(sessionToken);
        } else {
            if (account != null) {
                sessionToken = AccountTokens.getToken(context, account);
                input.setToken(sessionToken);
                // A null account token is still set on the input, but the header is only written
                // for a non-null token.
                if (sessionToken != null)
                    headers.put("Authorization", "Bearer " + sessionToken);
            }
        }
        String requestParams = buildRequestParams(input, "Training", "CardioLog", "Details", clientId);
        String responseBody = client.request(fullUrl, input.getRequestBody(), Method.POST, requestParams).body;

        // Returning here skips parsing, so no token from this round is saved.
        if (null == responseBody)
            return null;

        CardioDetailsResponse output = CardioDetailsResponse.create(responseBody, new DateDeserializer());

        String sessionToken2 = output.getToken();
        // If useSessionToken were true but the reply carried no token, control falls to the else
        // branch, which also saves nothing because the token is null.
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
