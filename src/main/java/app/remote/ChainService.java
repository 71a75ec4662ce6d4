/*
 * Searches facilities through the Core Chain service. searchFacilities posts its input to the
 * SearchFacilities URL built from the host and tenant, and parses the reply with
 * FacilitySearchResult.fromJson. No saved token is loaded before the request. A token in the reply
 * is saved to SessionTokenStore or, with an account, to AccountTokens along with the Authorization
 * header.
 */
package app.remote;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import chain.FacilitySearchResult;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

import java.io.IOException;
import java.util.HashMap;

public class ChainService {

    protected HashMap<String, String> headers = new HashMap<>();

    private String tenant;
    private String host;
    private boolean storeTokenLocally;
    public ApiClient client;
    private Context context;
    private Account account;

    public ChainService(Context context, ApiClient client, String host, String tenant, Account account) {
        super();
        this.client = client;
        this.context = context;
        this.host = host;
        this.tenant = tenant;
        storeTokenLocally = false;
        this.account = account;
    }

    // Requests of this service carry no query string.
    private String buildQuery(Object input, String namespace, String serviceName, String methodName, String tenantName) {
        return "";
    }

    public FacilitySearchResult searchFacilities(com.solnotor.mywellness.sdk.android.core.service.chain.input.ChainModulesInput input) throws IOException {
        String body;

        final String url = client.getUrl(this.host, "Core", "Chain", this.tenant, "SearchFacilities");
        String query = buildQuery(input, "Core", "Chain", "SearchFacilities", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        // The other services call create here, but this one calls fromJson. A null body never
        // reaches it because of the check above.
        FacilitySearchResult resultWrapper = FacilitySearchResult.fromJson(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        // With an account, token t is stored for it and headers gets "Bearer t". With no account
        // and local storage off, the token is discarded.
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }
}
