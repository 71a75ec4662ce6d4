package app.training;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.training.model.PerformedActivityResponse;
import com.solnotor.mywellness.sdk.android.training.service.performedphysicalactivity.input.PerformedActivityInput;

import java.io.IOException;
import java.util.HashMap;

import app.account.AccountTokens;
import xi.ApiClient;

/**
 * Training calls of the performed physical activity given at construction. Returns null when the
 * response has no body.
 */
public class PerformedActivityClient {

    private String apiKey;
    private Context context;
    private String performedActivityId;
    private Account account;
    public ApiClient client;

    protected HashMap<String, String> headers = new HashMap<>();

    public PerformedActivityClient(Context context, ApiClient client, String apiKey, String performedActivityId, Account account) {
        this.client = client;
        this.context = context;
        this.apiKey = apiKey;
        this.performedActivityId = performedActivityId;
        this.account = account;
    }

    /**
     * Marks the performed activity as done. The account's token goes in the input, which the client
     * sends as the Authorization header; a token in the reply replaces the stored one.
     */
    public PerformedActivityResponse checkDone(PerformedActivityInput request) throws IOException {
        String url = client.getUrl(apiKey, "Training", "PerformedPhysicalActivity", performedActivityId, "CheckDone");
        if (account != null) {
            String token = AccountTokens.getAccessToken(context, account);
            request.setToken(token);
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }

        String body = client.request(url, request.toJson(), Method.POST, "").body;
        if (body == null) {
            return null;
        }

        PerformedActivityResponse result = PerformedActivityResponse.fromJson(body, new DateDeserializer());

        String token = result.getToken();
        if (account != null && token != null) {
            AccountTokens.saveAccessToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        }

        return result;
    }
}
