/*
 * Records, per user id, a set of facility ids in the private "survey" SharedPreferences file. The
 * context is held weakly; once it is gone, preferences is null and addFacility does nothing.
 */
package fn

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

class SurveyPreferences(context: Context) {

    companion object {
        private const val PREF_NAME = "survey"
    }

    private val contextRef = WeakReference(context)

    private val preferences: SharedPreferences?
        get() = contextRef.get()?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun addFacility(userId: String, facilityId: String) {
        preferences?.run {
            // Copy the stored set: the instance returned by getStringSet must not be modified
            val facilities = getStringSet(userId, mutableSetOf())?.toMutableSet()
            facilities?.let { it += facilityId }
            edit().putStringSet(userId, facilities).apply()
        }
    }
}
