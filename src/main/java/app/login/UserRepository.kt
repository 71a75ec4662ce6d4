package app.login

import android.util.Log
import androidx.lifecycle.liveData
import app.login.service.UserDataApi
import app.resource.ApiSuccessResponse
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import kotlinx.coroutines.Dispatchers

/**
 * A repository to provide access to remote user data
 * @property service UserDataApi
 */
open class UserRepository(private val service: UserDataApi) {

    /**
     * This method fetch the userProfile from server
     * and convert it to an UserModel object
     * @param userId String?
     * @return LiveData<Resource<UserModel>>
     */
    fun getUserProfile(
        userId: String?
    ) = liveData(Dispatchers.IO) {

        // Loading is emitted before the call, so observers see it first.
        emit(Resource.loading())

        when (val response = service.getChain(userId)) {

            is ApiSuccessResponse -> {
                emit(Resource.success(UserModel.fromUserProfileResult(response.body)))
            }
            else -> {
                // Any non-success response maps to an error with an empty message; its details are
                // dropped.
                emit(Resource.errorWithData("", null))
            }
        }

    }

    /**
     * This method save the user details and update profile picture
     * and height and weight measures
     * @param model UserModel
     * @return LiveData<Resource<Boolean>>
     */
    fun saveUserProfile(
        model: UserModel
    ) = liveData(Dispatchers.IO) {

        emit(Resource.loading())

        when (val response = service.saveUserProfile(model)) {

            is ApiSuccessResponse -> {
                // Runs only after the profile save succeeded; picture, height and weight are sent
                // one after another.
                model.pictureContent?.let {
                    // isSuccess is not important for Picture update
                    Log.d(TAG, service.uploadPicture(it).toString())
                }

                model.height?.let {
                    Log.d(TAG,service.saveHeight(it.toDouble()).toString())
                }

                model.weight?.let {
                    Log.d(TAG,service.saveWeight(it.toDouble()).toString())
                }
                // Emitted even if picture, height or weight uploads fail, since their results are
                // only logged.
                emit(Resource.success(true))
            }
            else -> {
                // Unlike the other methods, failure carries false rather than null.
                emit(Resource.errorWithData("", false))
            }
        }
    }

    /**
     * This method updates activity enduser policy
     * @param isEnabled Boolean
     * @return LiveData<Resource<String>>
     */
    fun acceptEndUserPolicy(
        isEnabled: Boolean
    ) = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        when (val response = service.acceptMarketingPolicy(isEnabled)) {

            is ApiSuccessResponse -> {
                emit(Resource.success(response.body))
            }
            else -> {
                emit(Resource.errorWithData("", null))
            }
        }
    }

    companion object {
        private const val TAG = "UserRepository"
    }
}
