package deeplink

import android.app.Activity
import android.content.Context
import android.net.Uri

/**
 * The link the app was opened with, and the facility it points to. The facility id, from a link
 * or from a code the user entered or scanned, is kept in the app's preferences.
 */
object DeepLinkHelper {

    private const val PREFS = "deep_link"
    private const val KEY_FACILITY_ID = "facility_id"

    /** The data of the intent that opened the activity; null when it was not opened by a link. */
    fun getDeepLink(activity: Activity): Uri? = activity.intent?.data

    /** Keeps the facility id named by a link, replacing any earlier one. */
    fun handleFacility(context: Context, facilityId: String) = setFacilityId(context, facilityId)

    /** Keeps the facility id found from a scanned facility code. */
    fun saveFacilityCode(context: Context, facilityId: String) = setFacilityId(context, facilityId)

    fun setFacilityId(context: Context, facilityId: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_FACILITY_ID, facilityId)
            .apply()
    }
}
