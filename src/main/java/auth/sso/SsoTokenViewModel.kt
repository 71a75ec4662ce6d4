/*
 * Turns a web URL into one carrying an ssoAuthToken query parameter, fetching the token through a
 * lazily built user repository when the URL lacks one. The result is exposed as LiveData of
 * Resource: loading, success with the final URL, or error. The repository is cached until the view
 * model is cleared, and clearing also resets the provider's sdk.
 */
package auth.sso

import androidx.lifecycle.map
import app.cache.ChallengeCache
import app.prefs.logDebug
import app.resource.Resource
import app.support.VersionInfo
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import modules.MyMovementProvider

open class SsoTokenViewModel : androidx.lifecycle.ViewModel() {
    /**
     * Built on first use by getRepository and dropped in onCleared.
     */
    private var repository: app.user2.MyWellnessUserRepository? = null

    override fun onCleared() {
        repository = null
        MyMovementProvider.sdk.clear()
    }

    fun resolveSsoUrl(context: android.content.Context, urlString: String): androidx.lifecycle.LiveData<Resource<String>> {
        val url = android.net.Uri.parse(urlString)
        // A non-empty token returns the URL unchanged as an immediate success. An empty value
        // counts as absent, and the fetched token is then appended alongside it.
        val existingSsoToken = url.getQueryParameter("ssoAuthToken").takeIf { !it.isNullOrEmpty() }
        if (existingSsoToken != null) {
            logDebug("ssoAuthToken already added as querystring param")
            return androidx.lifecycle.MutableLiveData(Resource.success(urlString))
        }
        val userRepository = getRepository(context)
        // The mapping runs for each repository emission. With a token, a URL whose query is a=1
        // ends in a=1&ssoAuthToken=<token>. Without a token, the exception is preferred over the
        // message, with an empty message as the last resort.
        return userRepository.getSsoAuthToken().map { resource ->
                if (resource.status == com.solnotor.mywellness.sdk.android.arch.core.Status.LOADING) {

                    Resource.loading<String>()
                } else {
                    val ssoToken = resource.data?.ssoAuthToken
                    if (ssoToken != null) {
                        val urlWithToken = url.buildUpon().appendQueryParameter("ssoAuthToken", ssoToken).build().toString()
                        Resource.success(urlWithToken)
                    } else {
                        val exception = resource.exception
                        if (exception != null) {
                            Resource.error<String>(exception)
                        } else {
                            Resource.errorWithData(resource.getMessage() ?: "")
                        }
                    }
                }
            }
    }

    protected fun getRepository(context: android.content.Context): app.user2.MyWellnessUserRepository {
        // Uses the application context so the cached repository holds no activity.
        return repository ?: synchronized(this) {
            val safeContext = context.applicationContext
            val challengeCache = ChallengeCache.create(safeContext)
            val userStorage = UserStorage(safeContext)
            val userService = app.user.remote.UserService(safeContext, VersionInfo)
            val newRepository = app.user2.MyWellnessUserRepository(safeContext, challengeCache, userStorage, userService)
            repository = newRepository
            newRepository

        }

    }

}
