/*
 * Wraps the account, core, third-party and exerpService backends behind one object whose methods
 * each build an input, make one call and wrap the outcome in ApiResponse. The constructor resolves
 * each base address from string resources, adding a scheme when one is missing. It then gives
 * every client the same app id, client, version and time-zone headers and a curl interceptor
 * before storing it. Per-call ApplicationService or UserServiceClient objects are built from
 * SharedCache.getInstance() when each method runs. Most methods catch exceptions and return
 * ApiResponse.error, but getAccessCard lets them escape and validatePassword rethrows
 * cancellation.
 */
package app.login.service

import android.accounts.Account
import android.content.Context
import android.os.Build
import android.util.Log
import app.api3.ApiClient as ExerpApiClient
import api2.ServiceClient
import app.api2.EndUserClient
import app.http.HttpClient
import app.json.parsers.BooleanFlagParser
import app.json.parsers.BooleanParser
import app.json.parsers.BooleanValueParser
import app.json.parsers.ItemListParser
import app.livedata.util.ApiResponseMapper.toApiResponse
import app.livedata.util.CurlLoggingUtils.addCurlInterceptor
import app.livedata.util.SharedCache
import app.login.R
import app.network.ApiClient
import app.prefs.DateUtils2
import app.remote.ApplicationService
import app.remote.UserServiceClient
import app.resource.ApiResponse
import api.ApplicationApi
import auth.AuthApiClient
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordBody
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordResponse
import com.solnotor.mywellness.sdk.android.apis.client.exrp.model.AccessCard
import com.solnotor.mywellness.sdk.android.core.model.SocialLoginUser
import com.solnotor.mywellness.sdk.android.core.model.SocialProfile
import com.solnotor.mywellness.sdk.android.core.service.application.input.CheckEmailInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.ForgotPasswordInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.LoginBySocialNetworkInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.LoginInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UploadPhotoInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserFacebookLoginInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserGoogleLoginInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserMergeInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserTokenInput
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException
import json.ActivityParser
import json.ClubListParser
import json.ClubParser
import json.GoalListParser
import json.GoalParser
import okhttp3.logging.HttpLoggingInterceptor
import com.solnotor.mywellness.sdk.android.core.R as SdkR

class LoginService(
    private val context: Context,
    private val debugEnable: Boolean = false,
    accountServiceAddress: String? = null,
    needHttps: Boolean = true,
) {

    /**
     * Read once from resources and sent as the domain of the Facebook, Google, password-reset,
     * social, credential and account-creation inputs.
     */
    private val thirdPartyLoginDomain: String
    /**
     * Used only by the access-card lookup in getAccessCard.
     */
    private val customerKey: String
    private val httpClient: HttpClient
    private val accountService: AuthApiClient
    private val coreService: EndUserClient
    private val thirdPartiesService: ServiceClient
    private val exerpService: ExerpApiClient


    init {
        thirdPartyLoginDomain = context.getString(R.string.third_party_login_domain)
        customerKey = context.getString(R.string.wellness_api_customerkey)
        httpClient = HttpClient()
        // BODY logs full request and response bodies, so it is turned on only when debugEnable is
        // true.
        httpClient.setLoggingLevel(if (debugEnable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        httpClient.addCurlInterceptor()

        var accountServiceAddressLocal = accountServiceAddress
        // Only the default address gets a scheme; a caller-supplied address is used as given
        if (accountServiceAddressLocal == null) {
            accountServiceAddressLocal = context.getString(R.string.account_service_address)
            if (!accountServiceAddressLocal.startsWith("http")) {
                accountServiceAddressLocal = String.format(if (needHttps) "https://%s" else "http://%s", accountServiceAddressLocal)
            }
        }
        // A new AuthApiClient is made for each LoginService, and each client below gets headers,
        // then the curl interceptor, before it is stored in its field.
        val authServiceLocal = AuthApiClient(accountServiceAddressLocal)
        initServiceClientLogin(authServiceLocal)
        authServiceLocal.addCurlInterceptor()
        accountService = authServiceLocal

        // Same scheme rule as above, but this address always comes from resources, so the caller
        // has no override.
        var coreServiceAddress = context.getString(R.string.core_service_address)
        if (!coreServiceAddress.startsWith("http")) {
            coreServiceAddress = String.format(if (needHttps) "https://%s" else "http://%s", coreServiceAddress)
        }
        // Taken from getOrCreate rather than constructed, and headers and the interceptor are
        // applied to whatever it returns each time a LoginService is built.
        val coreServiceLocal = EndUserClient.getOrCreate(coreServiceAddress)
        initServiceClientLogin(coreServiceLocal)
        coreServiceLocal.addCurlInterceptor()
        coreService = coreServiceLocal

        // Client for the access-card lookup in getAccessCard.
        var exerpServiceAddress = context.getString(R.string.api_exerp_service_address)
        if (!exerpServiceAddress.startsWith("http")) {
            exerpServiceAddress = String.format(if (needHttps) "https://%s" else "http://%s", exerpServiceAddress)
        }
        val exerpServiceLocal = ExerpApiClient.getOrCreate(exerpServiceAddress)
        initServiceClientLogin(exerpServiceLocal)
        exerpServiceLocal.addCurlInterceptor()
        exerpService = exerpServiceLocal

        var thirdPartiesServiceAddress = context.getString(R.string.thirdparties_service_address)
        if (!thirdPartiesServiceAddress.startsWith("http")) {
            thirdPartiesServiceAddress = String.format(if (needHttps) "https://%s" else "http://%s", thirdPartiesServiceAddress)
        }
        val thirdPartiesServiceLocal = ServiceClient.getOrCreate(thirdPartiesServiceAddress)
        initServiceClientLogin(thirdPartiesServiceLocal)
        thirdPartiesServiceLocal.addCurlInterceptor()
        thirdPartiesService = thirdPartiesServiceLocal
    }

    /**
     * SharedCache.getInstance() is read on every call, so each new service picks up the current
     * session. Every caller shown passes null for facilityUrl.
     */
    private fun createApplicationService(facilityUrl: String?): ApplicationApi {
        return ApplicationService(
            context, SharedCache.getInstance(), facilityUrl,
            context.getString(R.string.app_name), null
        )
    }

    /**
     * A new user-scoped client is built on each call from the Android account and user id, so no
     * client state carries over between calls.
     */
    private fun createUserService(
        account: Account,
        id: String,
    ): UserServiceClient {
        return UserServiceClient(context, SharedCache.getInstance(), null, id, account)
    }

    /**
     * Builds the version header value, e.g. BRAND "acme", MODEL "X1,Pro", version "5.2" and build
     * "310" give phoneModel "acme_X1.Pro" and appClientVersion ",5.2,310,acme_X1.Pro", which
     * starts with a comma.
     */
    private fun initServiceClientLogin(client: ApiClient) {
        val builder = StringBuilder()
        builder.append(Build.BRAND)
            .append("_")
            .append(Build.MODEL)
        // Commas become dots because the value built next uses commas between fields, so a comma
        // in the model would add an extra field.
        val phoneModel = builder.toString().replace(",", ".")
        // The builder is cleared and reused, so phoneModel has to be taken out first.
        builder.setLength(0)
        builder.append(",")
            .append(context.getString(SdkR.string.mywellness_app_version))
            .append(",")
            .append(context.getString(SdkR.string.mywellness_app_build))
            .append(",")
            .append(phoneModel)
        val appClientVersion = builder.toString()
        val appId = context.getString(SdkR.string.mywellness_app_id)
        val appClient = context.getString(SdkR.string.mywellness_client)

        // debugEnable is the constructor flag, so every client shares this service's logging
        // level.
        setClientHeaders(client, appId, appClient, appClientVersion, debugEnable)
    }

    private fun setClientHeaders(
        client: ApiClient,
        appId: String,
        appClient: String,
        appClientVersion: String,
        enableDebug: Boolean,
    ) {
        client.setAppId(appId)
        client.setAppClient(appClient)
        client.setAppClientVersion(appClientVersion)
        // Read when the client is configured, e.g. "Europe/Rome", so a later device time-zone
        // change shows up only when a new LoginService configures the client again.
        val olsonTimeZoneName: String = Calendar.getInstance().getTimeZone().getID()
        client.setHeader("x-mwapps-tz-olson", olsonTimeZoneName)
        client.setLoggingLevel(if (enableDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
    }

    /**
     * Attaches a Facebook profile to the user picked by account and userId. createUserService runs
     * outside the try, so a failure while building the service reaches the caller instead of
     * becoming ApiResponse.error.
     */
    fun loginWithFacebook(
        account: Account,
        userId: String,
        facebookId: String,
        facebookAccessToken: String,
    ): ApiResponse<BooleanParser> {
        val userService = createUserService(account, userId)
        val facebookUserDataVO = SocialProfile().apply {
            accessToken = facebookAccessToken
            id = facebookId
        }
        val assignFacebookProfileInput = UserFacebookLoginInput().apply {
            setFacebookUserDataVO(facebookUserDataVO)
            setDomain(thirdPartyLoginDomain)
        }
        return try {
            ApiResponse.success(userService.assignFacebookProfile(assignFacebookProfileInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    /**
     * Same flow as loginWithFacebook: googleId goes into the profile's userId field, while the
     * method's userId only selects the user service.
     */
    fun loginWithGoogle(
        account: Account,
        userId: String,
        googleId: String,
        googleAccessToken: String,
    ): ApiResponse<BooleanFlagParser> {
        val userService = createUserService(account, userId)
        val googlePlusUserDataVO = SocialLoginUser().apply {
            accessToken = googleAccessToken
            this.userId = googleId
        }
        val assignGooglePlusInput = UserGoogleLoginInput().apply {
            setGooglePlusUserDataVO(googlePlusUserDataVO)
            setDomain(thirdPartyLoginDomain)
        }
        return try {
            ApiResponse.success(userService.assignGooglePlusProfile(assignGooglePlusInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    /**
     * Only calls checkEmail on the address, with token and locale left blank.
     */
    fun registerWithEmail(email: String): ApiResponse<ClubParser> {
        val applicationService = createApplicationService(null)
        val checkEmailInput = CheckEmailInput().apply {
            this.email = email
            token = ""
            locale = ""
        }
        return try {
            ApiResponse.success(applicationService.checkEmail(checkEmailInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }


    /**
     * Goes through forgotPassword with a fixed appKey and appName plus the login domain.
     */
    fun requestEmailVerification(email: String): ApiResponse<ActivityParser> {
        val applicationService = createApplicationService(null)
        val forgotPasswordInput = ForgotPasswordInput().apply {
            appKey = "YOUR_APP_KEY"
            appName = "EndUserMobileApp"
            domain = thirdPartyLoginDomain
            this.email = email
        }
        return try {
            ApiResponse.success(applicationService.forgotPassword(forgotPasswordInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    /**
     * Returns the nullable mapped response together with the raw status code, so callers can
     * branch on the code even when mapping gives null. There is no try here, so any exception from
     * execute() reaches the caller.
     */
    fun getAccessCard(barcode: String, surname: String, birthdate: Date?): Pair<ApiResponse<AccessCard>?, Int> {
        // The date is converted by DateUtils2.toDateInt, and a null birthdate is passed on as a
        // null partitionDateOfBirth.
        val birthDateInt = if (birthdate != null) DateUtils2.toDateInt(birthdate) else null
        val response = exerpService.getAccessCardApi().getAccessCard(customerKey = customerKey, accessCardId = barcode, lastName = surname, partitionDateOfBirth = birthDateInt).execute()
        return Pair(response.toApiResponse(context), response.code())
    }


    fun getUser(account: Account, userId: String): ApiResponse<ItemListParser> {
        val userService = createUserService(account, userId)
        // The input is left empty, so the user is identified only by the account and userId given
        // to the user service.
        val userToLogin = UserTokenInput()
        return try {
            ApiResponse.success(userService.getUsersThatCanBeMySelf(userToLogin))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    /**
     * Either profile may be null, and both are forwarded as given with no check that one is set.
     * Unlike the methods above, the service and input are built inside the try, so their failures
     * also become ApiResponse.error.
     */
    fun registerSocialUser(
        facebookUserData: SocialProfile?,
        googlePlusUserData: SocialLoginUser?,
    ): ApiResponse<GoalParser> {
        return try {
            val applicationService = createApplicationService(null)
            val loginBySocialNetworkInput = LoginBySocialNetworkInput().apply {
                this.facebookUserData = facebookUserData
                this.googlePlusUserData = googlePlusUserData
                domain = thirdPartyLoginDomain
                token = ""
                locale = ""
            }
            ApiResponse.success(applicationService.loginBySocialNetwork(loginBySocialNetworkInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    fun loginWithCredentials(
        username: String,
        password: String,
    ): ApiResponse<GoalListParser> {
        return try {
            val applicationService = createApplicationService(null)

            val loginInput = LoginInput().apply {
                this.username = username
                this.password = password
                this.domain = thirdPartyLoginDomain
                this.useToken = true
            }
            ApiResponse.success(applicationService.login(loginInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    /**
     * accountUserIdToMerge is sent as the target user id and isAccountToMerge as the mergeMe flag.
     * The caller's own account and userId select the user service.
     */
    fun mergeAccount(
        account: Account,
        userId: String,
        accountUserIdToMerge: String,
        isAccountToMerge: Boolean,
    ): ApiResponse<BooleanValueParser> {
        val userService = createUserService(account, userId)
        val mergeUserInput = UserMergeInput().apply {
            setUserId(accountUserIdToMerge)
            setMergeMe(isAccountToMerge)
        }
        return try {
            ApiResponse.success(userService.mergeUserByUser(mergeUserInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    fun createEndUser(model: UserModel): ApiResponse<ClubListParser> {
        val applicationService = createApplicationService(null)
        // The conversion runs outside the try, so its failure reaches the caller. The time zone
        // sent is the JVM default at call time, while the header carries the zone read when the
        // client was configured.
        val createEndUserInput = UserModel.toCreateEndUserInput(model).apply {
            token = ""
            locale = ""
            domain = thirdPartyLoginDomain
            timeZone = TimeZone.getDefault().id
        }
        return try {
            ApiResponse.success(applicationService.createEndUser(createEndUserInput))
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    fun uploadPicture(
        pictureContent: String,
        account: Account,
        userId: String,
    ): ApiResponse<String> {
        val userService = createUserService(account, userId)
        val uploadPhotoInput = UploadPhotoInput().pictureContent(pictureContent)
        return try {
            val apiResponse = userService.uploadPhoto(uploadPhotoInput)
            // Only the data field of the upload result is returned, and the rest of it is dropped.
            ApiResponse.success(apiResponse.data)
        } catch (throwable: Exception) {
            Log.e("CatchApiResponse", throwable.message.toString(), throwable)
            ApiResponse.error(throwable)
        }
    }

    /**
     * This is the only suspending call. CancellationException is rethrown so that cancellation
     * propagates; other exceptions become ApiResponse.error.
     */
    suspend fun validatePassword(password: String): ApiResponse<ValidatePasswordResponse> {
        return try {
            val response = accountService
                .authService
                .validatePassword(
                    ValidatePasswordBody(
                        password = password
                    )
                )
            // The Response is mapped by toApiResponse, and only thrown exceptions reach the catch
            // blocks below.
            response.toApiResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.error(e)
        }
    }
}
