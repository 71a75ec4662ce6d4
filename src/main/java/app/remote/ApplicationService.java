/*
 * Calls the remote Application endpoints over POST and turns each JSON reply into a parser object
 * while keeping the session token current. Each public method asks the ApiClient for the URL of
 * its method name under the Application service and this tenant, serializes the input with toJson,
 * posts it, returns null when the reply has no body, and otherwise parses it with a fresh
 * DateDeserializer. Any token in the reply is then saved, to SessionTokenStore when
 * storeTokenLocally is set and otherwise to AccountTokens for the account, which also refreshes
 * headers. Some methods first load the saved token into their input.
 */
package app.remote;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import api.ApplicationApi;

import json.ActivityParser;
import json.BooleanParser;
import json.ClubListParser;
import json.ClubParser;
import json.DeviceListParser;
import json.DeviceParser;
import json.ExerciseListParser;
import json.ExerciseParser;
import json.GoalListParser;
import json.GoalParser;
import json.ProfileParser;
import json.SessionParser;
import json.SettingsParser;
import json.WorkoutParser;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

import java.io.IOException;
import java.util.HashMap;

public class ApplicationService implements ApplicationApi {

    /**
     * Holds the Authorization entry, "Bearer " followed by the latest token, so token abc gives
     * "Bearer abc". Only the account path writes it. The SessionTokenStore path leaves it
     * unchanged, and a reply without a token keeps the previous value.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    private String tenant;
    /**
     * Picks the token store for both loading and saving: true means SessionTokenStore, false means
     * AccountTokens for account. The constructor sets it to false and no other line of this class
     * assigns it, so the account path is the one that runs.
     */
    private boolean storeTokenLocally;
    public ApiClient client;
    private Context context;
    /**
     * May be null. With storeTokenLocally false, a null account means tokens are neither loaded
     * before a request nor saved after one, and headers is never written.
     */
    private Account account;
    private String appName;

    /**
     * Keeps the arguments as given with no checks. Every method dereferences client, so a null
     * client fails on the first call. tenant is forwarded to each getUrl and buildQuery call.
     */
    public ApplicationService(Context context, ApiClient client, String appName, String tenant, Account account) {
        super();
        this.client = client;
        this.context = context;
        this.appName = appName;
        this.tenant = tenant;
        storeTokenLocally = false;
        this.account = account;
    }

    // Requests of this service carry no query string.
    private String buildQuery(Object input, String namespace, String serviceName, String methodName, String tenantName) {
        // All five parameters are ignored, so every method passes the same query to request.
        return "";
    }

    /**
     * Posts CheckEmail with the input exactly as the caller built it, since no saved token is
     * loaded first. The reply is read as a ClubParser.
     */
    @Override
    public ClubParser checkEmail(com.solnotor.mywellness.sdk.android.core.service.application.input.CheckEmailInput input) throws IOException {
        String body;

        // For every Application call the first argument is null and the namespace is empty, unlike
        // the Core services, which pass "Core" as the namespace.
        final String url = client.getUrl(null, "", "Application", this.tenant, "CheckEmail");
        String query = buildQuery(input, "", "Application", "CheckEmail", this.tenant);
        body = input.toJson();
        // The reply body replaces the JSON that was sent in the same variable. An IOException from
        // request propagates before any token is touched.
        body = client.request(url, body, Method.POST, query).body;
        // A missing body gives null instead of an exception and skips the save step, so stored
        // tokens and headers stay as they were.
        if (body == null) {
            return null;
        }
        ClubParser resultWrapper = ClubParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        // Checked in this order: the local store wins when enabled, and otherwise an account is
        // required. A null token in the reply saves nothing, so the earlier stored token remains
        // usable.
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            // Saving under the account makes this the token that loginByCode and the other
            // token-loading methods read back on their next call.
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Unlike checkEmail, this method loads the saved token into the input before serializing it,
     * so the body is built after setToken has run. The reply is read as an ExerciseParser.
     */
    @Override
    public ExerciseParser loginByCode(com.solnotor.mywellness.sdk.android.core.service.application.input.LoginByCodeInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "LoginByCode");
        String token = null;
        // Reads from the same store that the save step writes to. With an account but nothing
        // saved, setToken(null) is still called. With neither store in use, the input keeps
        // whatever token the caller set.
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            // A null token leaves headers with whatever value an earlier call stored.
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "", "Application", "LoginByCode", this.tenant);
        body = input.toJson();
        // An IOException thrown here propagates before any stored token changes, though setToken
        // on the input has already run.
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        ExerciseParser resultWrapper = ExerciseParser.create(body, new DateDeserializer());
        // The token variable is reused: the value just sent is replaced by the reply's token, and
        // only a non-null reply token overwrites the stored one.
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Same path as checkEmail for LoginBySocialNetwork, with no saved token loaded. The token in
     * the GoalParser reply becomes the stored session token.
     */
    @Override
    public GoalParser loginBySocialNetwork(com.solnotor.mywellness.sdk.android.core.service.application.input.LoginBySocialNetworkInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "LoginBySocialNetwork");
        String query = buildQuery(input, "", "Application", "LoginBySocialNetwork", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        GoalParser resultWrapper = GoalParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Sends the login input without a saved token. A token in the GoalListParser reply is stored
     * and, on the account path, also becomes the Authorization entry, so later token-loading calls
     * send it.
     */
    @Override
    public GoalListParser login(com.solnotor.mywellness.sdk.android.core.service.application.input.LoginInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "Login");
        String query = buildQuery(input, "", "Application", "Login", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        GoalListParser resultWrapper = GoalListParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Posts ForgotPassword with the input as given and reads an ActivityParser. A returned token
     * still goes through the save step.
     */
    @Override
    public ActivityParser forgotPassword(com.solnotor.mywellness.sdk.android.core.service.application.input.ForgotPasswordInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "ForgotPassword");
        String query = buildQuery(input, "", "Application", "ForgotPassword", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        ActivityParser resultWrapper = ActivityParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Posts CreateEndUser without loading a token and reads a ClubListParser. A token in the reply
     * is stored just as after login.
     */
    @Override
    public ClubListParser createEndUser(com.solnotor.mywellness.sdk.android.core.service.application.input.CreateEndUserInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "CreateEndUser");
        String query = buildQuery(input, "", "Application", "CreateEndUser", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        ClubListParser resultWrapper = ClubListParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Posts to the FacilityPublicProfile method, a name that differs from this Java method's, with
     * no saved token loaded, and reads a ProfileParser.
     */
    public ProfileParser getFacilityPublicProfile(com.solnotor.mywellness.sdk.android.core.service.application.input.FacilityPublicProfileInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "FacilityPublicProfile");
        String query = buildQuery(input, "", "Application", "FacilityPublicProfile", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        ProfileParser resultWrapper = ProfileParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Loads the saved token into the input before posting, like loginByCode. It then stores
     * whichever token the SessionParser reply carries, which may replace the one just sent.
     */
    public SessionParser generateProfessionalShortLivingToken(com.solnotor.mywellness.sdk.android.core.service.application.input.GenerateProfessionalShortLivingTokenInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "GenerateProfessionalShortLivingToken");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "", "Application", "GenerateProfessionalShortLivingToken", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        SessionParser resultWrapper = SessionParser.create(body, new DateDeserializer());
        // If the reply carries no token, the token sent with the request stays stored.
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Same load, send and save sequence as loginByCode for GetApplicationContents, with the reply
     * read as a WorkoutParser.
     */
    public WorkoutParser getApplicationContents(com.solnotor.mywellness.sdk.android.core.service.application.input.GetApplicationContentsInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "GetApplicationContents");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "", "Application", "GetApplicationContents", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        WorkoutParser resultWrapper = WorkoutParser.create(body, new DateDeserializer());
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Sends the saved token with a GetLoginStatus request and reads a DeviceParser. With no
     * account and local storage off, the caller's own token on the input is what goes out.
     */
    public DeviceParser getLoginStatus(com.solnotor.mywellness.sdk.android.core.service.application.input.GetLoginStatusInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "GetLoginStatus");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "", "Application", "GetLoginStatus", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        DeviceParser resultWrapper = DeviceParser.create(body, new DateDeserializer());
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Posts Languages with the input as given and reads an ExerciseListParser. No saved token is
     * loaded first.
     */
    public ExerciseListParser getLanguages(com.solnotor.mywellness.sdk.android.core.service.application.input.LanguagesInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "Languages");
        String query = buildQuery(input, "", "Application", "Languages", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        ExerciseListParser resultWrapper = ExerciseListParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Posts SearchFacilitiesByPlace without loading a token and reads a SettingsParser, storing
     * any token the reply returns.
     */
    public SettingsParser searchFacilitiesByPlace(com.solnotor.mywellness.sdk.android.core.service.application.input.SearchFacilitiesByPlaceInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "SearchFacilitiesByPlace");
        String query = buildQuery(input, "", "Application", "SearchFacilitiesByPlace", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        SettingsParser resultWrapper = SettingsParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Attaches the saved token before posting SimulateLogin. A token in the BooleanParser reply is
     * then stored, so later token-loading calls send that token instead.
     */
    public BooleanParser simulateLogin(com.solnotor.mywellness.sdk.android.core.service.application.input.SimulateLoginInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "SimulateLogin");
        String token = null;
        if(this.storeTokenLocally) {
            token = SessionTokenStore.getToken(this.context);
            input.setToken(token);
        } else if(null != this.account) {
            token = AccountTokens.getToken(this.context, this.account);
            input.setToken(token);
            if(null != token) {
                this.headers.put("Authorization", "Bearer " + token);
            }
        }
        String query = buildQuery(input, "", "Application", "SimulateLogin", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        BooleanParser resultWrapper = BooleanParser.create(body, new DateDeserializer());
        token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }

    /**
     * Posts TimeZones with the input as given and reads a DeviceListParser, saving any returned
     * token like every other method here.
     */
    public DeviceListParser getTimeZones(com.solnotor.mywellness.sdk.android.core.service.application.input.TimeZonesInput input) throws IOException {
        String body;

        final String url = client.getUrl(null, "", "Application", this.tenant, "TimeZones");
        String query = buildQuery(input, "", "Application", "TimeZones", this.tenant);
        body = input.toJson();
        body = client.request(url, body, Method.POST, query).body;
        if (body == null) {
            return null;
        }
        DeviceListParser resultWrapper = DeviceListParser.create(body, new DateDeserializer());
        String token = resultWrapper.getToken();
        if(storeTokenLocally && null != token) {
            SessionTokenStore.saveToken(this.context, token);
        } else if(null != this.account && null != token) {
            AccountTokens.saveToken(this.context, this.account, token);
            this.headers.put("Authorization", "Bearer " + token);
        }
        return resultWrapper;
    }
}
