package app.auth

import java.util.UUID

/**
 * The value of the x-mwapps-authtoken header of the access-card server's calls
 * (api.accesscard.AccessCardApi), which are made before anyone signs in: a new token for each call.
 */
object TokenProvider {

    fun createToken(): String = UUID.randomUUID().toString()
}
