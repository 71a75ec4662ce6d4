package session

import android.content.Context
import app.account.SessionTokenStore
import app.facility.FacilitySession

/**
 * The in-process session of the signed-in user: the facility in use and, on request, the session
 * token of the calls made without an account.
 */
object SessionManager {

    /** Forgets the facility in use; with [clearToken] also the stored session token. */
    @JvmStatic
    fun clear(context: Context, clearToken: Boolean) {
        FacilitySession.reset()
        if (clearToken) {
            SessionTokenStore.setToken(context, null)
        }
    }
}
