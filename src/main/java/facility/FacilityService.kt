/*
 * Wraps facility-related backend calls so that each public method returns an ApiResponse instead
 * of throwing. Suspend methods go through two HTTP clients registered at construction and
 * re-authorized on every access. The blocking methods instead build a fresh remote service object
 * per call, keyed by a facility, chain, staff or application id plus the current account. Every
 * method catches any Exception, logs it under the same tag and turns it into an error response, so
 * callers handle failures by inspecting the returned value.
 */
package facility

import android.content.Context
import android.util.Log
import auth.AuthApiClient
import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.CalendarTimeScope
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilityUser2
import com.solnotor.mywellness.sdk.android.core.model.LegalSettings
import com.solnotor.mywellness.sdk.android.core.model.UserSummary
import com.solnotor.mywellness.sdk.android.core.service.application.input.GetFacilityPublicProfileInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.SearchFacilitiesByPlaceInput
import com.solnotor.mywellness.sdk.android.core.service.chain.input.SearchChainFacilitiesInput
import com.solnotor.mywellness.sdk.android.core.service.facility.input.GetPrivacyPolicyInput
import com.solnotor.mywellness.sdk.android.core.service.facility.input.GetPublicProfileInput
import com.solnotor.mywellness.sdk.android.core.service.facility.input.SearchCalendarEventsInput
import com.solnotor.mywellness.sdk.android.core.service.staff.input.GetStaffDetailsInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetFacilityUserInput
import com.solnotor.mywellness.sdk.android.training.model.BiometricRepository
import com.solnotor.mywellness.sdk.android.training.service.facility.input.GetClassesInput
import common.R
import app.api2.EndUserClient
import app.remote.ApplicationService
import app.remote.ChainService
import app.remote.StaffService
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import retrofit2.HttpException
import app.training.FacilityService as TrainingFacilityService
import app.livedata.util.ApiClientFactory
import app.livedata.util.ApiResponseMapper
import app.livedata.util.SharedCache
import app.livedata.util.withScheme

class FacilityService(context: Context, config: ApiClientFactory.AppConfig) :
    ApiClientFactory(context, config) {

    /**
     * Application key read once from resources; it is sent as the input token on the URL profile
     * lookup, the nearby search and the public profile lookup.
     */
    private val appKey: String = context.getString(R.string.app_key)

    init {
        // Create both API clients and register them with the base factory
        registerClient(AuthApiClient.getOrCreate(context.getString(R.string.auth_base_url).withScheme()))
        registerClient(EndUserClient.getOrCreate(context.getString(R.string.api_base_url).withScheme()))
    }

    /**
     * Evaluated on every access. It fetches the auth client, and the !! throws a
     * NullPointerException if getInstance() returns null. It then resets authorization to the
     * current account name, or an empty string when there is none.
     */
    private val tokenApi: AuthApiClient
        get() = AuthApiClient.getInstance()!!.apply {
            setAuthorization(getAccountName() ?: "")
        }

    /**
     * Same pattern as tokenApi for the end-user client, which serves every suspend call except the
     * client-secret request.
     */
    private val sessionApi: EndUserClient
        get() = EndUserClient.getInstance()!!.apply {
            setAuthorization(getAccountName() ?: "")
        }

    /**
     * getFacilityByUrlSuspend calls the same getFacility endpoint with facilityUrl instead, so
     * each call fills only one of the two named arguments.
     */
    suspend fun getFacilityById(facilityId: String): ApiResponse<Facility> {
        return try {
            val response = sessionApi.newApi.getFacility(facilityId = facilityId)
            ApiResponseMapper.toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun findFacilityByUrl(facilityUrl: String): ApiResponse<FacilityDetails> {
        return try {
            // Looks up the public profile by URL through an ApplicationService scoped to the app's
            // application id, with appKey as the token. If the result is null, the !! throws, and
            // the catch below returns an error rather than a success with no data.
            val profile = ApplicationService(
                context,
                SharedCache.getInstance(),
                null,
                context.getString(R.string.application_id),
                account
            ).getFacilityPublicProfile(GetFacilityPublicProfileInput().setToken(appKey).setFacilityUrl(facilityUrl))!!
            ApiResponseMapper.toApiResult(profile)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun getFacilityByUrlSuspend(facilityUrl: String): ApiResponse<Facility> {
        return try {
            val response = sessionApi.newApi.getFacility(facilityUrl = facilityUrl)
            ApiResponseMapper.toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    /**
     * Uses the auth client rather than the session client to request the secret for this facility
     * and external id pair.
     */
    suspend fun getFacilityClientSecret(
        facilityId: String,
        externalId: String
    ): ApiResponse<FacilityClientSecretResponse> {
        return try {
            ApiResponseMapper.toApiResponse(
                tokenApi.authService.getFacilityClientSecret(facilityId, externalId)
            )
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getFacilityPrivacyPolicy(facilityId: String): ApiResponse<LegalSettings> {
        return try {
            // The facility client is built with a null first argument and the facility id, so the
            // empty GetPrivacyPolicyInput needs no fields.
            val response =
                createFacilityClient(null, facilityId).getPrivacyPolicy(
                    GetPrivacyPolicyInput()
                )!!
            ApiResponseMapper.toApiResult(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getStaff(staffId: String): ApiResponse<UserSummary> {
        return try {
            // The staff id fills the service's id slot, which is why GetStaffDetailsInput is sent
            // empty.
            val response = StaffService(
                context,
                SharedCache.getInstance(),
                null,
                staffId,
                account
            ).getStaffDetails(GetStaffDetailsInput())!!
            ApiResponseMapper.toApiResult(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getFacilityUser(facilityId: String): ApiResponse<FacilityUser2> {
        return try {
            // The input carries only the facility id; the user side comes from the trainer client
            // built for accountId.
            val inputFacilityUser = GetFacilityUserInput().setFacilityId(facilityId)
            val response = createTrainerClient(accountId).getFacilityUserByToken(inputFacilityUser)!!
            ApiResponseMapper.toApiResult(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getFacilityTrainings(facilityId: String): ApiResponse<List<BiometricRepository>?> {
        return try {
            // Requests the facility's classes with the bookable flag set. A null result throws at
            // !! and comes back as an error response.
            val response = TrainingFacilityService(
                context,
                SharedCache.getInstance(),
                null,
                facilityId,
                account
            ).getClasses(GetClassesInput().setBookable(true))!!
            ApiResponseMapper.toApiResult(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun getFacilityUserDetailsSuspend(facilityId: String): ApiResponse<BaseResponse<FacilityUserDetailResponse?>> {
        return try {
            // Passes the raw BaseResponse envelope to the mapper without unwrapping it, so callers
            // read the payload inside it themselves.
            ApiResponseMapper.toApiResponse(sessionApi.rawApi.getFacilityUserDetails(facilityId))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getWorkoutOfTheDay(facilityId: String, partitionDate: Int): ApiResponse<List<EventItem?>?> {
        return try {

            val service = app.remote.FacilityService(
                context,
                SharedCache.getInstance(),
                null,
                facilityId,
                account
            )

            // The search is fixed to a single day and to WorkoutOfTheDay events, with
            // partitionDate passed unchanged as the date.
            val inputSearch = SearchCalendarEventsInput()
            inputSearch.setTimeScope(CalendarTimeScope.Day)
            inputSearch.setEventType(CalendarEventType.WorkoutOfTheDay)
            inputSearch.setDate(partitionDate)
            val rawResponse = service.searchCalendarEvents(inputSearch)

            // Unlike the !! calls elsewhere, null data is not treated as an error here: a null
            // eventItems goes straight into ApiResponse.create.
            val data = rawResponse.data
            ApiResponse.create(data?.eventItems)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun saveBarcode(request: BarcodeBody): ApiResponse<Unit?> {
        return try {
            val response = sessionApi.rawApi.saveBarcode(request)
            // Only the HTTP status is checked. On success the body is ignored and Unit is
            // returned. On failure the response is wrapped in an HttpException, so its status code
            // stays available to whoever reads the error.
            if (response.isSuccessful()) {
                ApiSuccessResponse(Unit)
            } else {
                ApiErrorResponse(throwable = HttpException(response))
            }
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getNearbyFacilities(lat: Double, lon: Double, radius: Int): ApiResponse<List<Facility2>> {
        return try {
            // Latitude, longitude and radius go in unchanged, with radius used as the search range
            // and appKey as the token.
            val input = SearchFacilitiesByPlaceInput()
                .setLatitude(lat)
                .setLongitude(lon)
                .setRange(radius)
                .setToken(appKey)

            val response = ApplicationService(
                context,
                SharedCache.getInstance(),
                null,
                context.getString(R.string.application_id),
                account
            ).searchFacilitiesByPlace(input)
            // As in getChainFacilities, a null data body yields ApiResponse.create(null) rather
            // than an error.
            val result = response.data
            ApiResponse.create(result?.getItems())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    suspend fun getBarcode(facilityId: String, isAuto: Boolean): ApiResponse<BarcodeResponse?> {
        return try {
            val response = sessionApi.rawApi.getBarcode(facilityId, isAuto)
            // This is the only call that hands the mapper the context as well as the response.
            ApiResponseMapper.toApiResponse(response, context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getChainFacilities(chainId: String): ApiResponse<List<Facility2>> {
        return try {
            // The chain id scopes the ChainService, and an empty SearchChainFacilitiesInput asks
            // for that chain's facilities.
            val response = ChainService(
                context,
                SharedCache.getInstance(),
                null,
                chainId,
                account
            ).searchFacilities(SearchChainFacilitiesInput())
            val body = response.data
            ApiResponse.create(body?.getItems())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }

    fun getFacilityPublicProfile(facilityId: String): ApiResponse<FacilityDetails> {
        return try {
            // Returns the same FacilityDetails type as findFacilityByUrl, but looks it up by
            // facility id through the facility service, with equipments requested as well.
            val profile = app.remote.FacilityService(
                context,
                SharedCache.getInstance(),
                null,
                facilityId,
                account
            ).getPublicProfile(GetPublicProfileInput().setToken(appKey).setEquipments(true))!!
            ApiResponseMapper.toApiResult(profile)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }
}
