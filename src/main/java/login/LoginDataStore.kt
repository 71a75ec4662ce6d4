package login

import android.content.Context
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel

/**
 * Stores login state in a private preferences file: a flag for whether the user must accept the
 * policy, and the user saved as Gson JSON. Writes use apply, so reads on this preferences object
 * see them at once.
 */
class LoginDataStore(context: Context) {

    companion object {
        const val KEY_USER_MUST_ACCEPT_POLICY = "UserMustAcceptPolicy"
        const val KEY_USER_CREATED = "key_user_created"
    }

    /**
     * Uses the application context so that the store never holds an activity.
     */
    private val preferences =
        context.applicationContext.getSharedPreferences(
            "login_core_data_store",
            Context.MODE_PRIVATE
        )

    fun clearPolicyRequirement() {
        preferences.edit()
            .remove(KEY_USER_MUST_ACCEPT_POLICY)
            .apply()
    }

    fun isPolicyRequired(): Boolean {
        // A missing key reads as false, so a cleared flag and one never set behave the same.
        return preferences.getBoolean(KEY_USER_MUST_ACCEPT_POLICY, false)
    }

    fun saveUser(leadModel: UserModel) {
        val gson = Gson()
        val userString = gson.toJson(leadModel)
        // When the JSON is empty, nothing is written and any user saved earlier stays.
        if (!userString.isNullOrEmpty()) {
            preferences.edit()
                .putString(KEY_USER_CREATED, userString)
                .apply()
        }
    }


    fun setPolicyRequired() {
        preferences.edit()
            .putBoolean(KEY_USER_MUST_ACCEPT_POLICY, true)
            .apply()
    }

}
