/*
 * Wraps user profile, consent, body measurement and photo calls to remote services, returning each
 * result as an ApiResponse. Every public method builds a fresh client from the account and token
 * that AccountTokens holds at that moment, then prepares the request input and calls the client on
 * the caller's thread. Any exception thrown inside the try, in the call or in reading its data, is
 * logged and returned as ApiResponse.error, not thrown. Profile responses come back as JSON trees
 * and are turned into UserProfile4 by fromTree.
 */
package app.login.service

import android.content.Context
import android.util.Log
import app.account.AccountTokens
import app.biometrics.user.UserBiometricsClient
import app.livedata.util.SharedCache
import app.remote.UserServiceClient
import app.resource.ApiResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import config.Constants
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.HeightMeasurementRequest
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.WeightMeasurementRequest
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.model.UserProfile4
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserProfileByChainInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.PictureInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserConsentInput
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import java.util.Calendar
import java.util.Date

open class UserDataApi(private val context: Context) {

    /**
     * Builds the biometrics client used for the weight and height calls, with the shared cache and
     * the current account and token.
     */
    private fun createCoreClient(): UserBiometricsClient {
        val userAccount = AccountTokens.getAccount(context)
        val userToken = AccountTokens.getToken(context, userAccount)
        return UserBiometricsClient(context, SharedCache.getInstance(), null, userToken, userAccount)
    }

    /**
     * Builds the user service client used for the profile, consent and photo calls.
     */
    private fun createUserClient(): UserServiceClient {
        val userAccount = AccountTokens.getAccount(context)
        val userToken = AccountTokens.getToken(context, userAccount)
        return UserServiceClient(context, SharedCache.getInstance(), null, userToken, userAccount)
    }

    /**
     * Asks for the profile tied to the given chain id, letting the client retry up to
     * Constants.MAX_RETRY times.
     */
    fun getChain(chainId: String?): ApiResponse<UserProfile4> {
        val client = createUserClient()
        val chainInput = UserProfileByChainInput().setChainId(chainId)
        return try {
            val userProfile = client.getUserProfile(chainInput, Constants.MAX_RETRY)
            ApiResponse.success(fromTree(userProfile.data, UserProfile4::class.java))
        } catch (e: Exception) {
            // Failures while converting the tree with fromTree end up here too, so a malformed
            // profile also comes back as an error.
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    fun saveUserProfile(model: UserModel): ApiResponse<UserProfile4> {
        val client = createUserClient()
        // UserModel's own converter maps the model to the save input, so fields it leaves out are
        // not sent.
        val input = UserModel.toSaveUserProfileInput(model)
        return try {
            val userProfileResponse = client.saveUserProfile(input)
            ApiResponse.success(fromTree(userProfileResponse.data, UserProfile4::class.java))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    /**
     * Accept marketing policy
     */
    fun acceptMarketingPolicy(acceptMarketingPolicy: Boolean): ApiResponse<String> {
        // Only the marketing flag follows the argument; policy and sensitive-data acceptance are
        // sent as true on every call.
        val client = createUserClient()
        val userConsentInput = UserConsentInput()
            // accept the policy
            .setPolicy(true)
            .setAcceptSensitiveDataProcessing(true)
            // set flag that user accepts marketing related policies
            .setMarketing(acceptMarketingPolicy)
        return try {
            val modelResponse = client.acceptEndUserPolicyStatement(userConsentInput)
            // The data is read as a string inside the try, so a failure while reading it is also
            // returned as an error.
            ApiResponse.success(modelResponse.data.asString)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    fun saveWeight(weightInKgs: Double): ApiResponse<String> {
        val client = createCoreClient()
        val weightMeasurementInput = WeightMeasurementRequest()
        weightMeasurementInput.setWeight(weightInKgs)
        // Each measurement is stamped with the current device time, not a time supplied by the
        // caller.
        weightMeasurementInput.setMeasurementDate(Calendar.getInstance().time)
        weightMeasurementInput.setMeasurementUnit(MeasurementUnitTypes.Kg)
        return try {
            val response = client.convertUserInput(weightMeasurementInput)
            ApiResponse.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    fun saveHeight(heightInCms: Double): ApiResponse<String> {
        val client = createCoreClient()
        val heightMeasurementInput = HeightMeasurementRequest()
        // The caller passes centimetres, but the request is in metres, so 180 cm is sent as 1.8
        // with the Meter unit.
        heightMeasurementInput.setHeight(heightInCms / 100)
        heightMeasurementInput.setMeasurementDate(Calendar.getInstance().time)
        heightMeasurementInput.setMeasurementUnit(MeasurementUnitTypes.Meter)
        return try {
            val response = client.convertUserRequest(heightMeasurementInput)
            ApiResponse.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    fun uploadPicture(pictureContent: String): ApiResponse<String> {
        val client = createUserClient()
        val pictureImportRequest = PictureInput()
            .setPictureContent(pictureContent)
        return try {
            // The content string is passed through unchanged; the response data is returned as the
            // result.
            val response = client.uploadPhoto(pictureImportRequest)
            ApiResponse.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    /** The core user client answers JSON trees: read as the model, dates as the clients read them. */
    private fun <T> fromTree(data: JsonElement?, type: Class<T>): T =
        GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create().fromJson(data, type)
}
