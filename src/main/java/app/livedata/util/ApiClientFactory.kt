/*
 * Builds the app's API service clients for the signed-in Android account. Every create method
 * reads the account, and where used the account id, through AccountTokens at call time. It passes
 * them with the shared cache and the caller's ids or URLs, and returns a new client on each call.
 * Subclasses prepare the clients they keep with registerClient or the configureClient extension,
 * which sets app id, client, version and time zone headers and a logging level from AppConfig.
 * applyAccountName sets the client's authorization from the account's access token.
 */
package app.livedata.util

import android.accounts.Account
import android.content.Context
import android.os.Build
import app.account.AccountTokens
import app.biometrics.user.UserBiometricsClient
import app.client.ClientConfigProvider
import app.membership.MembershipClient
import app.network.ApiClient
import app.remote.CalendarEventService
import app.remote.ChainService
import app.remote.FacilityService
import app.remote.StaffService
import app.remote.UserServiceClient
import app.training.ActivityClient
import app.training.PerformedActivityClient
import app.training.UserClient
import app.training.UserTrainingClient
import com.solnotor.mywellness.sdk.android.R
import java.util.Calendar
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Esta clase es una implementación base para la creación de los distintos clientes de la API.
 *
 */
open class ApiClientFactory(protected val context: Context, private val config: AppConfig): ClientConfigProvider {

    /**
     * Esta clase contiene los datos básicos de la aplicación que necesita para configurar los clientes.
     */
    open class AppConfig(
            val appVersionName: String,
            val appVersionCode: Int,
            val debug: Boolean
    )

    // Account methods
    override fun getAccount(): Account? = AccountTokens.getAccount(context)

    /** [getAccount] as a property, for the subclasses. */
    @get:JvmName("currentAccount")
    protected val account: Account?
        get() = getAccount()

    /**
     * Null when there is no account; otherwise the name AccountTokens holds for it.
     */
    override fun getAccountName(): String? = getAccount()?.let { AccountTokens.getAccountName(context, it) }

    /**
     * Recomputed on every access, so a sign-in or sign-out shows without a new factory. It is null
     * when there is no account, and it serves as the id for the membership, training-user and
     * session clients.
     */
    open val accountId: String?
        get() = getAccount()?.let { AccountTokens.getAccountId(context, it) }

    // Apis clients
    override fun createChainClient(chainId: String?) = ChainService(
            context,
            SharedCache.getInstance(),
            null,
            chainId,
            getAccount()
    )

    /**
     * This and the booking and training-user clients fill the URL slot; the other multi-slot
     * clients pass null there.
     */
    override fun createFacilityClient(facilityUrl: String?, facilityId: String?) = FacilityService(
            context,
            SharedCache.getInstance(),
            facilityUrl,
            facilityId,
            getAccount()
    )

    /**
     * The id is accountId rather than a caller value, so it is null when there is no account.
     */
    override fun createMembershipClient() = MembershipClient(
            context,
            SharedCache.getInstance(),
            null,
            accountId,
            getAccount()
    )

    /**
     * Takes no URL slot: the id follows the cache directly.
     */
    override fun createUserClient(id: String?) = UserClient(
            context,
            SharedCache.getInstance(),
            id,
            getAccount()
    )

    override fun createStaffClient(staffId: String?) = StaffService(
            context,
            SharedCache.getInstance(),
            null,
            staffId,
            getAccount()
    )

    /**
     * requiredFacilityUrl fills the URL slot and calendarEventId is the resource id.
     */
    override fun createBookingClient(requiredFacilityUrl: String?, calendarEventId: String?) = CalendarEventService(
            context,
            SharedCache.getInstance(),
            requiredFacilityUrl,
            calendarEventId,
            getAccount()
    )

    /**
     * The trainer is addressed through UserServiceClient with the given id and no URL.
     */
    override fun createTrainerClient(id: String?) = UserServiceClient(
            context,
            SharedCache.getInstance(),
            null,
            id,
            getAccount()
    )

    override fun createActivityClient(physicalActivityId: String?) = ActivityClient(
            context,
            SharedCache.getInstance(),
            null,
            physicalActivityId,
            getAccount()
    )

    /**
     * Not an override, so only callers typed to this factory, not to ClientConfigProvider, can
     * reach it.
     */
    open fun createPerformedActivityClient(performedActivityId: String?) = PerformedActivityClient(
            context,
            SharedCache.getInstance(),
            null,
            performedActivityId,
            getAccount()
    )

    /**
     * createTrainingClient relies on the null default URL; the id is always accountId.
     */
    open fun createTrainingUserClient(facilityUrl: String? = null) = UserTrainingClient(
            context,
            SharedCache.getInstance(),
            facilityUrl,
            accountId,
            getAccount()
    )

    /** The signed-in user's training client on the default training address. */
    open fun createTrainingClient() = createTrainingUserClient()

    /**
     * The session client is a UserBiometricsClient keyed by accountId.
     */
    override fun createSessionClient() = UserBiometricsClient(
            context,
            SharedCache.getInstance(),
            null,
            accountId,
            getAccount()
    )

    /**
     * The account's access token is the bearer; with no account or token, authorization is set to
     * an empty string rather than left unchanged.
     */
    protected fun <T> applyAccountName(client: T): T where T  : ApiClient {
        // The token is read when this runs. A client kept across an account change still carries
        // the old value until this is called again.
        client.setAuthorization(getAccount()?.let { AccountTokens.getAccessToken(context, it) } ?: "")
        return client
    }

    /**
     * Same as applyAccountName; the same instance is returned.
     */
    protected fun <T : ApiClient> withAccountName(client: T): T = applyAccountName(client)

    /**
     * The JvmName is needed because, on the JVM, this extension and the one-argument
     * applyAccountName would both compile to a method taking the client.
     */
    @JvmName("applyAccountNameTo")
    protected fun <T : ApiClient> T.applyAccountName(): T = applyAccountName(this)

    /** Sets up a client that the subclass keeps: headers, time zone and logging. */
    protected fun <T : ApiClient> registerClient(client: T): T {
        // The client is changed in place and returned, so the call can sit inside an expression.
        configureClient(client)
        return client
    }

    /**
     * Calls the open member configureClient, so a subclass override takes effect here as well.
     */
    protected fun <T : ApiClient> T.configureClient(): T {
        configureClient(this)
        return this
    }

    /** Override to configure specific parameters */
    protected open fun configureClient(client: ApiClient) {
        // Example: versionName 3.2 and versionCode 45 give platform 3.2.45.
        val platform = "${config.appVersionName}.${config.appVersionCode}"
        // Commas are replaced because clientVersion is comma-separated. A model such as "X1,2"
        // would otherwise add a field.
        val os = "${Build.BRAND}_${Build.MODEL}".replace(",", ".")
        // Four comma-separated fields in order: platform version, platform resource, OS resource,
        // brand_model. For example, brand Acme with model "X1,2" ends the header in Acme_X1.2.
        val clientVersion = "$platform,${context.getString(R.string.mywellness_platform)},${context.getString(R.string.mywellness_os)},$os"

        // Both values come from string resources on every configure call.
        val appId = context.getString(R.string.mywellness_app_id)
        val xMwappsClient = context.getString(R.string.mywellness_client)

        applyClientHeaders(client, appId, xMwappsClient, clientVersion, config.debug)
    }

    /**
     * Open so subclasses can add headers. An override that skips super drops the app headers, the
     * time zone header and the logging level.
     */
    protected open fun applyClientHeaders(client: ApiClient, appId: String, appClient: String, appClientVersion: String, enableDebug: Boolean) {
        client.setAppId(appId)
        client.setAppClient(appClient)
        client.setAppClientVersion(appClientVersion)
        // The zone is the device default at the moment this runs.
        val calendar = Calendar.getInstance()
        val tz = calendar.timeZone.id
        // The header carries an Olson id such as Europe/Madrid.
        client.setHeader("x-mwapps-tz-olson", tz)
        // Set Http logging level
        client.setLoggingLevel(
                if (enableDebug) {
                    // BODY logs request and response lines, headers and bodies, and is chosen only
                    // when AppConfig.debug is true.
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    // NONE turns HTTP logging off.
                    HttpLoggingInterceptor.Level.NONE
                }
        )
    }

    /**
     * Gives subclasses read access to the private constructor config.
     */
    protected fun getConfig(): AppConfig = config

    // Valor del recurso, o null si está vacío
    protected val appIdFromResources: String?
        get() = context.getString(R.string.mywellness_app_id_fallback).let { if (it?.isEmpty() != false) null else it }
}
