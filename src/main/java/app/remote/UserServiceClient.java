/*
 * Wraps remote Core/User operations: each public method builds the operation URL through
 * ApiClient, puts a session token on the caller's input, posts the input's JSON and parses the
 * reply body into the matching output or parser type. The token comes from SessionTokenStore when
 * useDeviceToken is set, and otherwise from AccountTokens for the stored Account. A non-null token
 * found in the reply is written back to that same store and, in account mode, into the headers
 * map. Those stores and the map are the state shared between calls. A null reply body ends a call
 * with null and leaves every token as it was.
 */
package app.remote;

import com.solnotor.mywellness.sdk.android.core.service.user.input.ExtendedUserDataInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserAppFilterInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserFacilityIdTokenInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserProfileByChainInput;
import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserConsentInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserFacebookLoginInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserGoogleLoginInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.DetailsInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetCalendarEventParticipationDataInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetEndUserMembershipInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetExtendedProfileInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetFacilityUserDataInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetFacilityUserInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetStaffContextInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserTokenInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.JoinFacilityInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserMergeInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserWaitingListInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.MyCoachesInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.MyFacilitiesInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.MyFacilityActionsInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.SaveFacilityUserPrivacySettingsInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.SendNotifyEmailInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UnJoinFacilityInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UploadPhotoInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserProfileInput;

import java.io.IOException;
import java.util.HashMap;

import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;
import output.AcceptEndUserPolicyStatementOutput;
import app.json.parsers.BooleanParser;
import com.solnotor.mywellness.sdk.android.core.service.user.input.FeedbackInput;
import app.json.parsers.BooleanFlagParser;
import output.DetailsOutput;
import output.GetCalendarEventParticipationDataOutput;
import output.GetEndUserMembershipOutput;
import output.GetExtendedProfileOutput;
import output.GetFacilityUserDataOutput;
import output.GetFacilityUserOutput;
import output.GetStaffContextOutput;
import app.json.parsers.ItemListParser;
import output.JoinFacilityOutput;
import app.json.parsers.BooleanValueParser;
import output.MyCalendarEventsOutput;
import output.MyCoachesOutput;
import output.MyFacilitiesOutput;
import output.MyFacilityActionsOutput;
import output.SaveExtendedDataOutput;
import output.SaveFacilityUserPrivacySettingsOutput;
import output.SaveUserProfileOutput;
import output.SendNotifyEmailOutput;
import output.UnJoinFacilityOutput;
import app.json.parsers.StringParser;
import output.UserProfileOutput;
import services.UserService;

public class UserServiceClient implements UserService {
    /**
     * Only the "Authorization" key is written in this class, with the value "Bearer " plus an
     * account token. It is rewritten before a request when the account store yields a non-null
     * token, and again when a reply carries a new one, so the later value replaces the earlier one
     * under the same key. It is protected, so subclasses can read it.
     */
    protected HashMap<String, String> headers = new HashMap<>();
    /**
     * Builds every URL with getUrl and performs the POST with request, or with send for the two
     * overloads that take a timeout. It is public and not final, so it can be reassigned after
     * construction, and each later call then uses the new client.
     */
    public ApiClient apiClient;
    /**
     * Handed to every SessionTokenStore and AccountTokens call; this class does nothing else with
     * it.
     */
    private Context context;
    /**
     * Passed as the first getUrl argument only by SaveExtendedData, both GetExtendedProfile
     * overloads, GetStaffContext, GetCalendarEventParticipationData, JoinFacility, SendNotifyEmail
     * and UnJoinFacility. Every other operation passes null in that position instead.
     */
    private String domain;
    /**
     * Goes both into every URL and into every buildSignature call, so all operations issued by one
     * instance share one API version.
     */
    private String apiVersion;
    /**
     * Chooses the token source for every call: true means SessionTokenStore, false means
     * AccountTokens for account. The constructor sets it to false and nothing in this class
     * assigns it again.
     */
    private boolean useDeviceToken;
    /**
     * May be null. In account mode a null account means no token is put on the input, no header is
     * written, and reply tokens are dropped, so the caller's own token on the input is what gets
     * sent.
     */
    private Account account;

    /**
     * Stores the collaborators as given, without checks. A null account switches off token
     * handling in account mode, while a null apiClient makes every method throw a
     * NullPointerException at its first getUrl call.
     */
    public UserServiceClient(Context context, ApiClient apiClient, String domain, String apiVersion, Account account) {
        this.apiClient = apiClient;
        this.context = context;
        this.domain = domain;
        this.apiVersion = apiVersion;
        useDeviceToken = false;
        this.account = account;
    }

    // Request signing is not used; an empty signature is sent.
    private String buildSignature(Object input, String area, String service, String operation, String version) {
        // None of the arguments is read, so the operation name, input and version that each call
        // site passes have no effect on what is sent.
        return "";
    }

    /**
     * Posts SaveExtendedData to the domain URL. The sequence here is shared by every method of the
     * class: build the URL, put the outgoing token on input, build the signature, post
     * input.toJson(), return null on a null body, and otherwise parse with a fresh
     * DateDeserializer and store any token the reply carries. The input is changed in place, so
     * the caller's object still holds the token afterwards.
     */
    @Override
    public SaveExtendedDataOutput saveExtendedData(ExtendedUserDataInput input) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "SaveExtendedData");
        // Device mode sets whatever SessionTokenStore returns, null included. A null result
        // therefore clears any token the caller had already put on the input.
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            // Copied to a local so that the null check and the two token calls below all work on
            // one reference.
            Account currentAccount = account;
            if (currentAccount != null) {
                // Example: with an account present and a store value of "abc", the input token
                // becomes "abc" and the header becomes "Bearer abc". A null store value still
                // overwrites the input's token with null but skips the header, so an earlier
                // header value stays in the map.
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        // Called after the token is set, so the input it receives already carries the token that
        // will be posted.
        String signature = buildSignature(input, "Core", "User", "SaveExtendedData", this.apiVersion);
        // Only the body field of the response is used. If this call throws, the token write-back
        // below never runs and both stores keep their values from before the call.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        // A null body returns null before any parsing, so callers must treat null as "no result".
        // Neither token store is written in that case.
        if (body == null) {
            return null;
        }
        // A new DateDeserializer is created for every parse; none is kept on the instance.
        SaveExtendedDataOutput result = SaveExtendedDataOutput.fromJson(body, new DateDeserializer());
        // The reply's token drives the write-back. A null here leaves the stored token and the
        // header as they were before the call.
        String newToken = result.getToken();
        // Trace for device mode with a null reply token: this test fails, control enters the else
        // branch, and the newToken check there fails too, so nothing is written. Device mode
        // therefore never writes to AccountTokens, and account mode never writes to
        // SessionTokenStore.
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            // In account mode the new token is saved for this account and replaces the header. For
            // example, a reply token "xyz" turns "Bearer abc" into "Bearer xyz", and the next
            // call's getToken lookup goes to the same AccountTokens store.
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        // The parsed result is returned with its token still inside, after the stores have already
        // been updated.
        return result;
    }

    /**
     * Posts UploadPhoto with the same token round trip as saveExtendedData, but passes null
     * instead of domain to getUrl and parses the reply with StringParser rather than a dedicated
     * output type.
     */
    @Override
    public StringParser uploadPhoto(UploadPhotoInput input) throws IOException {
        // No domain is given, so the URL is whatever getUrl builds for a null domain with the
        // "Core", "User", version and "UploadPhoto" parts.
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "UploadPhoto");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "UploadPhoto", this.apiVersion);
        // The whole UploadPhotoInput, token included, is posted as the JSON body through request,
        // with no timeout argument.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        StringParser result = StringParser.fromJson(body, new DateDeserializer());
        // StringParser exposes getToken like the output types do, so uploads can refresh the
        // session token too.
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * One of two getExtendedProfile overloads. Both post GetExtendedProfile to the domain URL and
     * return GetExtendedProfileOutput, but this one takes a UserAppFilterInput and a timeout and
     * goes through apiClient.send instead of request.
     */
    @Override
    public GetExtendedProfileOutput getExtendedProfile(UserAppFilterInput input, int timeout) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "GetExtendedProfile");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetExtendedProfile", this.apiVersion);
        // timeout is handed to send unchanged. No range or unit is checked here, so whatever send
        // accepts applies, including zero or a negative value.
        String body = apiClient.send(url, input.toJson(), Method.POST, signature, timeout).body;
        if (body == null) {
            return null;
        }
        GetExtendedProfileOutput result = GetExtendedProfileOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        // Token handling after the reply is the same as in the untimed overload, so either
        // overload keeps the stores current.
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts SaveUserProfile with a null domain. UserProfileInput is also the type that the untimed
     * getUserProfile takes, and each call overwrites the token on that object.
     */
    @Override
    public SaveUserProfileOutput saveUserProfile(UserProfileInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "SaveUserProfile");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "SaveUserProfile", this.apiVersion);
        // Untimed: request is used, so no caller-supplied timeout reaches the transport here.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        SaveUserProfileOutput result = SaveUserProfileOutput.fromJson(body, new DateDeserializer());
        // Only the token is taken from the reply for the shared state; the saved profile itself is
        // returned and not cached by this class.
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Timed overload of getUserProfile. It takes a UserProfileByChainInput and goes through send
     * with timeout, while the overload at the end of the class takes UserProfileInput and uses
     * request. Both post UserProfile with a null domain and parse UserProfileOutput.
     */
    @Override
    public UserProfileOutput getUserProfile(UserProfileByChainInput input, int timeout) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "UserProfile");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "UserProfile", this.apiVersion);
        // Apart from this send call, the token steps before and after match the untimed pattern.
        String body = apiClient.send(url, input.toJson(), Method.POST, signature, timeout).body;
        if (body == null) {
            return null;
        }
        UserProfileOutput result = UserProfileOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    @Override
    public GetStaffContextOutput getStaffContext(UserFacilityIdTokenInput input) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "GetStaffContext");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetStaffContext", this.apiVersion);
        // Untimed request to the domain URL, like saveExtendedData.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        GetStaffContextOutput result = GetStaffContextOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts AcceptEndUserPolicyStatement with a UserConsentInput and a null domain. Apart from the
     * reply token, nothing from this call is kept on the instance.
     */
    public AcceptEndUserPolicyStatementOutput acceptEndUserPolicyStatement(UserConsentInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "AcceptEndUserPolicyStatement");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "AcceptEndUserPolicyStatement", this.apiVersion);
        // The consent data travels only inside the input's JSON; no extra header besides the one
        // in headers is set here.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // The parsed output is returned whole, so any acceptance details it holds are for the
        // caller to read.
        AcceptEndUserPolicyStatementOutput result = AcceptEndUserPolicyStatementOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts AssignFacebookProfile with a null domain and parses the reply with BooleanParser.
     * sendFeedback uses the same parser type, while assignGooglePlusProfile uses BooleanFlagParser
     * and mergeUserByUser uses BooleanValueParser, so each of these replies is read by its own
     * parser class.
     */
    public BooleanParser assignFacebookProfile(UserFacebookLoginInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "AssignFacebookProfile");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "AssignFacebookProfile", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        // A null body gives the caller null rather than a parsed result, so callers must check for
        // null before reading the value.
        if (body == null) {
            return null;
        }
        BooleanParser result = BooleanParser.fromJson(body, new DateDeserializer());
        // Even a boolean reply can carry a fresh token, which is stored exactly as for the richer
        // outputs.
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts SendFeedback with null passed to buildUrl. A non-null token in the reply replaces the
     * stored one.
     */
    public BooleanParser sendFeedback(FeedbackInput input) throws IOException {
        // Built through getUrl with a null domain, like the other operations that do not pass
        // domain.
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "SendFeedback");
        // FeedbackInput gets its token the same way as every other input here, so feedback is sent
        // as the signed-in account whenever a token is found.
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "SendFeedback", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // Same BooleanParser type as in assignFacebookProfile, parsed with its own new
        // DateDeserializer.
        BooleanParser result = BooleanParser.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts AssignGooglePlusProfile with a UserGoogleLoginInput and a null domain, and reads the
     * reply with BooleanFlagParser.
     */
    public BooleanFlagParser assignGooglePlusProfile(UserGoogleLoginInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "AssignGooglePlusProfile");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "AssignGooglePlusProfile", this.apiVersion);
        // The Google login data is posted through request along with the session token put on the
        // input above.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // Parsing cannot start before the null-body check, so BooleanFlagParser.fromJson only ever
        // sees a non-null string.
        BooleanFlagParser result = BooleanFlagParser.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts Details with a DetailsInput and a null domain, returning DetailsOutput.
     */
    public DetailsOutput details(DetailsInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "Details");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "Details", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // The output is parsed from the raw body string; the method does not inspect any status
        // before parsing.
        DetailsOutput result = DetailsOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts GetCalendarEventParticipationData to the domain URL, one of the operations that target
     * domain instead of null.
     */
    public GetCalendarEventParticipationDataOutput getCalendarEventParticipationData(GetCalendarEventParticipationDataInput input) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "GetCalendarEventParticipationData");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetCalendarEventParticipationData", this.apiVersion);
        // Untimed request; participation data for large calendars gets no custom timeout from this
        // method.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        GetCalendarEventParticipationDataOutput result = GetCalendarEventParticipationDataOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts GetEndUserMembership with a GetEndUserMembershipInput and a null domain.
     */
    public GetEndUserMembershipOutput getEndUserMembership(GetEndUserMembershipInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "GetEndUserMembership");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetEndUserMembership", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // Membership data is returned as parsed; only its token feeds back into the stores.
        GetEndUserMembershipOutput result = GetEndUserMembershipOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Untimed overload. It has the same operation name, domain URL and output type as the timed
     * one, but takes a GetExtendedProfileInput and calls request, so the input type the caller
     * picks decides whether a timeout is passed.
     */
    public GetExtendedProfileOutput getExtendedProfile(GetExtendedProfileInput input) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "GetExtendedProfile");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetExtendedProfile", this.apiVersion);
        // The only line that differs in kind from the timed overload: request without a timeout
        // argument.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        GetExtendedProfileOutput result = GetExtendedProfileOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts GetFacilityUser: the signed-in user (the token) as the input's facility knows them. A
     * non-null token in the reply replaces the stored one.
     */
    public GetFacilityUserOutput getFacilityUserByToken(GetFacilityUserInput input) throws IOException {
        // The operation string is GetFacilityUser while the method name adds "ByToken", so search
        // by the string when tracing this endpoint. The URL uses a null domain.
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "GetFacilityUser");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetFacilityUser", this.apiVersion);
        // The token put on the input above is what the request carries in its JSON body.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        GetFacilityUserOutput result = GetFacilityUserOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts GetFacilityUserData with a GetFacilityUserDataInput and a null domain.
     */
    public GetFacilityUserDataOutput getFacilityUserData(GetFacilityUserDataInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "GetFacilityUserData");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetFacilityUserData", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // The output type matches the operation one to one; the token is read from it just as from
        // the others.
        GetFacilityUserDataOutput result = GetFacilityUserDataOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts GetUsersThatCanBeMySelf with a plain UserTokenInput, whose only content set here is
     * the token, and a null domain.
     */
    public ItemListParser getUsersThatCanBeMySelf(UserTokenInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "GetUsersThatCanBeMySelf");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "GetUsersThatCanBeMySelf", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // The reply is parsed into an ItemListParser, and the token is read from that same list
        // object on the next line.
        ItemListParser result = ItemListParser.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts JoinFacility to the domain URL. unJoinFacility posts UnJoinFacility to the same kind
     * of URL, so both calls target the same domain.
     */
    public JoinFacilityOutput joinFacility(JoinFacilityInput input) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "JoinFacility");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "JoinFacility", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // A JoinFacilityOutput with a new token updates the stores before the caller sees the join
        // result.
        JoinFacilityOutput result = JoinFacilityOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts MergeUserByUser with a UserMergeInput and a null domain, and reads the reply with
     * BooleanValueParser.
     */
    public BooleanValueParser mergeUserByUser(UserMergeInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "MergeUserByUser");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "MergeUserByUser", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // Once the reply is parsed, a new token replaces the stored one on the next lines, so
        // later calls send the post-merge token in account mode.
        BooleanValueParser result = BooleanValueParser.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts MyCalendarEvents with a UserWaitingListInput and a null domain, returning
     * MyCalendarEventsOutput.
     */
    public MyCalendarEventsOutput myCalendarEvents(UserWaitingListInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "MyCalendarEvents");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "MyCalendarEvents", this.apiVersion);
        // The input type is the only thing tying this call to that input class; its JSON is posted
        // like any other.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        MyCalendarEventsOutput result = MyCalendarEventsOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts MyCoaches with a MyCoachesInput and a null domain.
     */
    public MyCoachesOutput myCoaches(MyCoachesInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "MyCoaches");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "MyCoaches", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // Coach data is parsed in full before the token is read from it.
        MyCoachesOutput result = MyCoachesOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts MyFacilities with a MyFacilitiesInput and a null domain.
     */
    public MyFacilitiesOutput myFacilities(MyFacilitiesInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "MyFacilities");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "MyFacilities", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // The facilities list is returned to the caller; this class keeps no copy of it.
        MyFacilitiesOutput result = MyFacilitiesOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts MyFacilityActions with a MyFacilityActionsInput and a null domain.
     */
    public MyFacilityActionsOutput myFacilityActions(MyFacilityActionsInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "MyFacilityActions");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "MyFacilityActions", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // Parsed with a new DateDeserializer, as in every other method.
        MyFacilityActionsOutput result = MyFacilityActionsOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts SaveFacilityUserPrivacySettings with a null domain; the settings travel in the input's
     * JSON next to the token.
     */
    public SaveFacilityUserPrivacySettingsOutput saveFacilityUserPrivacySettings(SaveFacilityUserPrivacySettingsInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "SaveFacilityUserPrivacySettings");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "SaveFacilityUserPrivacySettings", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // The save result comes back as SaveFacilityUserPrivacySettingsOutput, and only its token
        // changes shared state.
        SaveFacilityUserPrivacySettingsOutput result = SaveFacilityUserPrivacySettingsOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts SendNotifyEmail to the domain URL with a SendNotifyEmailInput.
     */
    public SendNotifyEmailOutput sendNotifyEmail(SendNotifyEmailInput input) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "SendNotifyEmail");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "SendNotifyEmail", this.apiVersion);
        // Untimed request; a null body still returns null, so the caller cannot tell from a null
        // whether an email went out.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        SendNotifyEmailOutput result = SendNotifyEmailOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Posts UnJoinFacility to the domain URL, the counterpart of joinFacility.
     */
    public UnJoinFacilityOutput unJoinFacility(UnJoinFacilityInput input) throws IOException {
        String url = apiClient.getUrl(domain, "Core", "User", this.apiVersion, "UnJoinFacility");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "UnJoinFacility", this.apiVersion);
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        // A token in the unjoin reply is stored just like one from the join reply.
        UnJoinFacilityOutput result = UnJoinFacilityOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        return result;
    }

    /**
     * Untimed getUserProfile overload. It takes a UserProfileInput, the same type that
     * saveUserProfile posts, and uses request where the chain overload uses send.
     */
    public UserProfileOutput getUserProfile(UserProfileInput input) throws IOException {
        String url = apiClient.getUrl(null, "Core", "User", this.apiVersion, "UserProfile");
        if (useDeviceToken) {
            input.setToken(SessionTokenStore.getToken(context));
        } else {
            Account currentAccount = account;
            if (currentAccount != null) {
                String token = AccountTokens.getToken(context, currentAccount);
                input.setToken(token);
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
            }
        }
        String signature = buildSignature(input, "Core", "User", "UserProfile", this.apiVersion);
        // Same UserProfile operation and null domain as the timed overload; only the transport
        // call and the input type differ.
        String body = apiClient.request(url, input.toJson(), Method.POST, signature).body;
        if (body == null) {
            return null;
        }
        UserProfileOutput result = UserProfileOutput.fromJson(body, new DateDeserializer());
        String newToken = result.getToken();
        if (useDeviceToken && newToken != null) {
            SessionTokenStore.saveToken(context, newToken);
        } else {
            Account currentAccount = account;
            if (currentAccount != null && newToken != null) {
                AccountTokens.setToken(context, currentAccount, newToken);
                headers.put("Authorization", "Bearer " + newToken);
            }
        }
        // As everywhere in this class, the returned object is the parsed reply and the token
        // stores have already been updated from it.
        return result;
    }
}
