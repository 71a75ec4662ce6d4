/*
 * Declares one call per user operation: each takes a single input object and returns its parsed
 * reply directly, and a transport failure surfaces as IOException. Most calls return a dedicated
 * output type; a few return one of the generic parsers from app.json.parsers instead.
 * getExtendedProfile and getUserProfile are each overloaded: one form takes an input object plus a
 * timeout, the other only an input object of a different type, so Java picks the form by the
 * argument's static type.
 */
package services;

import com.solnotor.mywellness.sdk.android.core.service.user.input.ExtendedUserDataInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserAppFilterInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserFacilityIdTokenInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserProfileByChainInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserConsentInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserFacebookLoginInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserGoogleLoginInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.DetailsInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetCalendarEventParticipationDataInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetEndUserMembershipInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetExtendedProfileInput;
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetFacilityUserDataInput;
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
import output.AcceptEndUserPolicyStatementOutput;
import app.json.parsers.BooleanParser;
import app.json.parsers.BooleanFlagParser;
import output.DetailsOutput;
import output.GetCalendarEventParticipationDataOutput;
import output.GetEndUserMembershipOutput;
import output.GetExtendedProfileOutput;
import output.GetFacilityUserDataOutput;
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

/**
 * The Core/User operations of the RPC service (profile, facilities, coaches, calendar, privacy, merge), as UserServiceClient posts them.
 */
public interface UserService {
    SaveExtendedDataOutput saveExtendedData(ExtendedUserDataInput input) throws IOException;

    /**
     * The reply is read by the generic StringParser, not by a dedicated output class.
     */
    StringParser uploadPhoto(UploadPhotoInput input) throws IOException;

    /**
     * Timeout form, chosen for a UserAppFilterInput; the form without timeout below takes a
     * GetExtendedProfileInput.
     */
    GetExtendedProfileOutput getExtendedProfile(UserAppFilterInput input, int timeout) throws IOException;

    SaveUserProfileOutput saveUserProfile(UserProfileInput input) throws IOException;

    /**
     * Timeout form, chosen for a UserProfileByChainInput; the last method of the interface is the
     * form without timeout.
     */
    UserProfileOutput getUserProfile(UserProfileByChainInput input, int timeout) throws IOException;

    /**
     * The staff context is requested with a UserFacilityIdTokenInput, an input type no other call
     * here uses.
     */
    GetStaffContextOutput getStaffContext(UserFacilityIdTokenInput input) throws IOException;

    AcceptEndUserPolicyStatementOutput acceptEndUserPolicyStatement(UserConsentInput input) throws IOException;

    /**
     * Facebook linking is read by BooleanParser, while the Google counterpart below uses
     * BooleanFlagParser, so the two replies go through different parsers.
     */
    BooleanParser assignFacebookProfile(UserFacebookLoginInput input) throws IOException;

    BooleanFlagParser assignGooglePlusProfile(UserGoogleLoginInput input) throws IOException;

    DetailsOutput details(DetailsInput input) throws IOException;

    GetCalendarEventParticipationDataOutput getCalendarEventParticipationData(GetCalendarEventParticipationDataInput input) throws IOException;

    GetEndUserMembershipOutput getEndUserMembership(GetEndUserMembershipInput input) throws IOException;

    /**
     * Overload without timeout; a GetExtendedProfileInput argument selects it.
     */
    GetExtendedProfileOutput getExtendedProfile(GetExtendedProfileInput input) throws IOException;

    GetFacilityUserDataOutput getFacilityUserData(GetFacilityUserDataInput input) throws IOException;

    /**
     * The reply is a generic ItemListParser, not a typed output.
     */
    ItemListParser getUsersThatCanBeMySelf(UserTokenInput input) throws IOException;

    /**
     * joinFacility and unJoinFacility each have their own input and output types; neither reuses
     * the other's.
     */
    JoinFacilityOutput joinFacility(JoinFacilityInput input) throws IOException;

    /**
     * Read by BooleanValueParser, a third boolean parser distinct from the two used for profile
     * linking.
     */
    BooleanValueParser mergeUserByUser(UserMergeInput input) throws IOException;

    /**
     * Its input type is UserWaitingListInput, not an input type of its own.
     */
    MyCalendarEventsOutput myCalendarEvents(UserWaitingListInput input) throws IOException;

    MyCoachesOutput myCoaches(MyCoachesInput input) throws IOException;

    MyFacilitiesOutput myFacilities(MyFacilitiesInput input) throws IOException;

    MyFacilityActionsOutput myFacilityActions(MyFacilityActionsInput input) throws IOException;

    SaveFacilityUserPrivacySettingsOutput saveFacilityUserPrivacySettings(SaveFacilityUserPrivacySettingsInput input) throws IOException;

    SendNotifyEmailOutput sendNotifyEmail(SendNotifyEmailInput input) throws IOException;

    UnJoinFacilityOutput unJoinFacility(UnJoinFacilityInput input) throws IOException;

    /**
     * Form of getUserProfile without timeout; it takes UserProfileInput, the same input type
     * saveUserProfile sends.
     */
    UserProfileOutput getUserProfile(UserProfileInput input) throws IOException;
}
