/*
 * Declares one synchronous call per Application operation. Each call takes an input object from
 * the SDK's application input package, returns the reply through a parser from the json package,
 * and may throw IOException. None of them takes a timeout argument.
 */
package api;

import java.io.IOException;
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

/**
 * The public Application operations (sign-in, sign-up, languages, time zones, facility look-ups), as ApplicationService posts them.
 */
public interface ApplicationApi {
    /**
     * The reply is typed as ClubParser, so callers read it through that parser.
     */
    ClubParser checkEmail(com.solnotor.mywellness.sdk.android.core.service.application.input.CheckEmailInput input) throws IOException;

    /**
     * loginByCode, loginBySocialNetwork and login each take their own input type and return a
     * different parser type, so a caller handles each sign-in reply separately.
     */
    ExerciseParser loginByCode(com.solnotor.mywellness.sdk.android.core.service.application.input.LoginByCodeInput input) throws IOException;

    GoalParser loginBySocialNetwork(com.solnotor.mywellness.sdk.android.core.service.application.input.LoginBySocialNetworkInput input) throws IOException;

    GoalListParser login(com.solnotor.mywellness.sdk.android.core.service.application.input.LoginInput input) throws IOException;

    /**
     * The reply to a password reset arrives as an ActivityParser from the json package, not the
     * app.training.json2 class of the same name.
     */
    ActivityParser forgotPassword(com.solnotor.mywellness.sdk.android.core.service.application.input.ForgotPasswordInput input) throws IOException;

    ClubListParser createEndUser(com.solnotor.mywellness.sdk.android.core.service.application.input.CreateEndUserInput input) throws IOException;

    /**
     * This looks up a facility's public profile from its own input type. The reply is read through
     * ProfileParser from the json package.
     */
    ProfileParser getFacilityPublicProfile(com.solnotor.mywellness.sdk.android.core.service.application.input.FacilityPublicProfileInput input) throws IOException;

    SessionParser generateProfessionalShortLivingToken(com.solnotor.mywellness.sdk.android.core.service.application.input.GenerateProfessionalShortLivingTokenInput input) throws IOException;

    WorkoutParser getApplicationContents(com.solnotor.mywellness.sdk.android.core.service.application.input.GetApplicationContentsInput input) throws IOException;

    /**
     * The login status check takes a GetLoginStatusInput and replies through DeviceParser.
     */
    DeviceParser getLoginStatus(com.solnotor.mywellness.sdk.android.core.service.application.input.GetLoginStatusInput input) throws IOException;

    ExerciseListParser getLanguages(com.solnotor.mywellness.sdk.android.core.service.application.input.LanguagesInput input) throws IOException;

    SettingsParser searchFacilitiesByPlace(com.solnotor.mywellness.sdk.android.core.service.application.input.SearchFacilitiesByPlaceInput input) throws IOException;

    /**
     * This is the only call here whose reply is typed as BooleanParser.
     */
    BooleanParser simulateLogin(com.solnotor.mywellness.sdk.android.core.service.application.input.SimulateLoginInput input) throws IOException;

    DeviceListParser getTimeZones(com.solnotor.mywellness.sdk.android.core.service.application.input.TimeZonesInput input) throws IOException;
}
