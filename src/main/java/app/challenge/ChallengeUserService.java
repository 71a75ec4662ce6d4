/*
 * Sends each challenge-user operation to the server as a POST and returns the parsed reply,
 * carrying an auth token from one call to the next. Every public method takes the same path. It
 * builds the endpoint from userId and an operation name, then copies the current token onto the
 * input object, from SessionTokenStore when useTokenStore is set and otherwise from AccountTokens
 * for the account. It serializes the input with toJson, sends it through apiClient, parses the
 * body with the matching parser and a DateDeserializer, and saves any token the reply carries. A
 * call made after another therefore starts from the token that the earlier call saved.
 */
package app.challenge;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ChallengeFilterInput;
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ChallengeTeamUserInput;
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ChallengeUserInput;
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ExcludeChallengeInput;
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.FacilityChallengeInput;
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.FacilityLimitInput;
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.FacilityPeriodInput;
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.FacilityRangeInput;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;

import java.io.IOException;
import java.util.HashMap;

import app.challenges.parsers.ChallengeEntryParser;
import app.challenges.parsers.ChallengeInfoParser;
import app.challenges.parsers.ChallengeProgressParser;
import app.challenges.parsers.ChallengeRankingParser;
import app.challenges.parsers.ChallengeResultParser;
import app.challenges.parsers.ChallengeStatusParser;
import app.challenges.parsers.JoinChallengeResultParser;
import app.challenges.parsers.StringParser;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class ChallengeUserService {

    /**
     * Builds every endpoint through getUrl and carries out each POST through request; the body
     * field of its result is what the methods parse.
     */
    public ApiClient apiClient;
    /**
     * Passed to SessionTokenStore and AccountTokens for every token read and write.
     */
    private Context context;
    /**
     * Given to getUrl only by getMyPersonalRecords; every other method passes null in its place.
     */
    private String baseUrl;
    /**
     * Fixed at construction and placed in every endpoint as the segment between "User" and the
     * operation name.
     */
    private String userId;
    /**
     * Chooses the token source: when true, SessionTokenStore is read and written and the account
     * branch is skipped even if an account is set.
     */
    private boolean useTokenStore;
    /**
     * When this is null and the token store is off, inputs get no token and tokens in replies are
     * not saved anywhere.
     */
    private Account account;
    /**
     * Holds a single Authorization entry, "Bearer " plus the latest token read for or returned to
     * the account; each put replaces the earlier value, and only the account branch writes it.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    /**
     * The token store starts switched off, so tokens come from AccountTokens whenever an account
     * is supplied.
     */
    public ChallengeUserService(Context context, ApiClient client, String baseUrl, String userId, Account account) {
        this.apiClient = client;
        this.context = context;
        this.baseUrl = baseUrl;
        this.userId = userId;
        useTokenStore = false;
        this.account = account;
    }

    private String buildRequestBody(Object inputObject, String domain, String service, String verb, String userId) {
        return "";
    }

    /**
     * Sends a ChallengeUserInput to the ChallengePosition operation and returns the reply as a
     * ChallengeEntryParser, or null when the response body is null; an IOException from the
     * request reaches the caller.
     */
    public ChallengeEntryParser getChallengePosition(ChallengeUserInput inputObject) throws IOException {
    	String endpoint = apiClient.getUrl(null, "Challenges", "User", userId, "ChallengePosition");

        // The token step runs before toJson below, so the input is serialized only after its token
        // has been set.
        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            // A null token from AccountTokens is still set on the input, but the header map is
            // left as it was, keeping any earlier Authorization value.
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "ChallengePosition", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	// A null body returns before parsing, so fromJson never sees null and the saved token
    	// stays unchanged.
    	if (response == null) {
    		return null;
    	}
        // Parses the body into the operation's result type, using DateDeserializer for its date
        // fields.
        ChallengeEntryParser outputObject = ChallengeEntryParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        // A reply with no token leaves the saved token and header untouched. For example, if one
        // call returns "t2" and the next returns none, the call after that still reads "t2".
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

    /**
     * Same token and reply handling as getChallengePosition, sending a ChallengeTeamUserInput to
     * JoinChallenge and parsing the reply as JoinChallengeResultParser.
     */
    public JoinChallengeResultParser joinChallenge(ChallengeTeamUserInput inputObject) throws IOException {
    	String endpoint = apiClient.getUrl(null, "Challenges", "User", userId, "JoinChallenge");

        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "JoinChallenge", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	// The null check comes before any token update, as in every method here.
    	if (response == null) {
    		return null;
    	}
        JoinChallengeResultParser outputObject = JoinChallengeResultParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            // Saves the returned token for the account and refreshes the Authorization entry.
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

    /**
     * Sends a FacilityChallengeInput to LeaveChallenge; the reply, even for this operation, is
     * parsed into a StringParser whose token is saved like any other.
     */
    public StringParser leaveChallenge(FacilityChallengeInput inputObject) throws IOException {
    	String endpoint = apiClient.getUrl(null, "Challenges", "User", userId, "LeaveChallenge");

        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "LeaveChallenge", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	// A null body skips both parsing and the token update.
    	if (response == null) {
    		return null;
    	}
        StringParser outputObject = StringParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

    /**
     * Sends a FacilityRangeInput to MyChallenges and parses the reply as ChallengeStatusParser,
     * with the same token steps as the other methods.
     */
    public ChallengeStatusParser getMyChallenges(FacilityRangeInput inputObject) throws IOException {
    	String endpoint = apiClient.getUrl(null, "Challenges", "User", userId, "MyChallenges");

        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "MyChallenges", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	if (response == null) {
    		return null;
    	}
        ChallengeStatusParser outputObject = ChallengeStatusParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        // Only a non-null token from the reply overwrites the stored one.
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

    /**
     * Sends a FacilityPeriodInput to MyClosedChallenges and parses the reply as
     * ChallengeInfoParser.
     */
    public ChallengeInfoParser getMyClosedChallenges(FacilityPeriodInput inputObject) throws IOException {
    	String endpoint = apiClient.getUrl(null, "Challenges", "User", userId, "MyClosedChallenges");

        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "MyClosedChallenges", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	if (response == null) {
    		return null;
    	}
        ChallengeInfoParser outputObject = ChallengeInfoParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        // Writes the returned token to whichever store supplied the outgoing one.
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

    /**
     * Sends a FacilityLimitInput to MyLeaderboard and parses the reply as ChallengeRankingParser.
     */
    public ChallengeRankingParser getMyLeaderboard(FacilityLimitInput inputObject) throws IOException {
    	String endpoint = apiClient.getUrl(null, "Challenges", "User", userId, "MyLeaderboard");

        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "MyLeaderboard", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	if (response == null) {
    		return null;
    	}
        ChallengeRankingParser outputObject = ChallengeRankingParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        // Same token update rule: only a non-null returned token replaces the saved one.
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

    /**
     * Sends a ChallengeFilterInput to MyPersonalRecords and parses the reply as
     * ChallengeProgressParser.
     */
    public ChallengeProgressParser getMyPersonalRecords(ChallengeFilterInput inputObject) throws IOException {
    	// Unlike the other methods, this one hands the baseUrl field to getUrl instead of null, so
    	// its endpoint is built from the base supplied at construction.
    	String endpoint = apiClient.getUrl(baseUrl, "Challenges", "User", userId, "MyPersonalRecords");

        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "MyPersonalRecords", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	if (response == null) {
    		return null;
    	}
        ChallengeProgressParser outputObject = ChallengeProgressParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

    /**
     * Sends an ExcludeChallengeInput to SuggestedChallenges and parses the reply as
     * ChallengeResultParser.
     */
    public ChallengeResultParser getSuggestedChallenges(ExcludeChallengeInput inputObject) throws IOException {
    	String endpoint = apiClient.getUrl(null, "Challenges", "User", userId, "SuggestedChallenges");

        if (useTokenStore) {
            inputObject.setToken(SessionTokenStore.getToken(context));
        } else if (account != null) {
            String baseToken = AccountTokens.getToken(context, account);
            inputObject.setToken(baseToken);
            if (baseToken != null) {
                headers.put("Authorization", "Bearer " + baseToken);
            }
        }
        String requestBody = buildRequestBody(inputObject, "Challenges", "User", "SuggestedChallenges", userId);
    	String response = apiClient.request(endpoint, inputObject.toJson(), Method.POST, requestBody).body;
    	if (response == null) {
    		return null;
    	}
        ChallengeResultParser outputObject = ChallengeResultParser.fromJson(response, new DateDeserializer());

    	// update the token based on result.Token
        String outputToken = outputObject.getToken();
        // Last of the identical token updates; a returned token is saved to the token store or to
        // the account, never to both.
        if (useTokenStore && outputToken != null) {
            SessionTokenStore.setToken(context, outputToken);
        } else if (account != null && outputToken != null) {
            AccountTokens.setToken(context, account, outputToken);
            headers.put("Authorization", "Bearer " + outputToken);
        }
    	return outputObject;
    }

}
