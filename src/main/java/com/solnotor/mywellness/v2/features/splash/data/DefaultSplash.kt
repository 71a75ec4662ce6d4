/*
 * Decides which screen follows the splash step and starts the matching sign-in screens.
 * checkLoginStatus returns a LiveData that emits loading and then a SplashState. The state comes
 * from the local login repository, the remote application info and privacy settings, and the saved
 * facility. Every path that ends in LoggedOutState first calls clearUser. clearUser clears the
 * session and observes the repository logout through LogoutObserver, which reads the two public
 * fields below to detach itself.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.content.Context
import android.content.SyncResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.account.AccountTokens
import app.prefs.getChainId
import app.facility.FacilitySession
import login.LoginDataStore
import app.login.service.LoginService
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.results.ResultStore
import session.SessionManager
import app.cache.ChallengeCache
import app.support.VersionInfo
import sync.SyncHelper
import app.user.remote.UserService
import com.solnotor.mywellness.sdk.android.core.model.ApplicationInfo
import com.solnotor.mywellness.sdk.android.core.model.LoginStatusTypes
import com.solnotor.mywellness.sdk.android.core.model.PrivacySettings
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface.SplashState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DefaultSplash : SplashInterface {

    var logoutObserver: Observer<Resource<Boolean>>? = null
    var logoutLiveData: LiveData<Resource<Boolean>>? = null

    override fun onCreate(context: Context) {
    }

    override fun checkLoginStatus(
        context: Context, flag: Int
    ): LiveData<Resource<SplashState>> {

        // The block runs on Dispatchers.IO once the LiveData has an active observer, and each
        // return@liveData ends it right after its success emit.
        return liveData(Dispatchers.IO) {

            emit(Resource.loading())

            val loginRepository = LoginRepository(context, LoginDataStore(context), LoginService(context))
            if (loginRepository.isLoggedIn()) {
                clearUser(loginRepository, context)
                emit(Resource.success(SplashState.LoggedOutState))
                return@liveData
            }

            // Remote login status, then the selected facility; any failure logs the user out
            try {
                val matcher = ChallengeCache.create(context)
                val remoteDataSource = UserService(
                    context, VersionInfo
                )

                // Set when facility sessions are enabled but none is active, which bypasses the
                // privacy-settings request below.
                var skipFacilityCheck = false
                val applicationInfoResource = remoteDataSource.applicationInfo
                // Any other response skips these remote checks and falls through to the result
                // clear, the sync and the facility steps.
                if (applicationInfoResource is ApiSuccessResponse<ApplicationInfo>) {
                    val applicationInfo = applicationInfoResource.body
                    val loginStatusType = applicationInfo.loginStatusType
                    if (LoginStatusTypes.NotLogged === loginStatusType) {
                        clearUser(loginRepository, context)
                        emit(Resource.success(SplashState.LoggedOutState))
                        return@liveData
                    }
                    if (FacilitySession.isEnabled() && !FacilitySession.hasActiveFacility()) {
                        skipFacilityCheck = true
                    }

                    // Privacy settings are fetched only when accountFlag is true; a non-empty list
                    // means sync is required, while an empty list, null or failed response falls
                    // through.
                    if (!skipFacilityCheck && true == applicationInfo.accountFlag) {
                        val accountInfo = remoteDataSource.privacySettings
                        if (accountInfo is ApiSuccessResponse<List<PrivacySettings>>) {
                            if (!accountInfo.body.isNullOrEmpty()) {
                                emit(Resource.success(SplashState.SyncRequiredState))
                                return@liveData
                            }
                        }
                    }
                }
                // Clears the stored results once for installs older than build 4024
                try {
                    // For example, a stored 4000 passes the test, which clears the results and
                    // saves 4024.
                    val lastBuildVersionCode = matcher.largestBuildVersionCode
                    if (4024 > lastBuildVersionCode) {
                        ResultStore(context).clearAll()
                        matcher.saveLastBuildVersionCode(4024)
                    }
                } catch (e: Exception) {
                    // Swallowed here so a failure in this step never reaches the outer catch and
                    // logs the user out.
                    e.printStackTrace()
                }

                // Launched in its own scope and not awaited, so the three passes run in order in
                // the background while the state below is emitted. Their exceptions do not reach
                // the surrounding catch.
                CoroutineScope(Dispatchers.IO).launch {
                    val account = AccountTokens.getAccount(context)
                    SyncHelper.syncFirst(context, account, SyncResult())
                    SyncHelper.syncSecond(context, account, SyncResult())
                    SyncHelper.syncThird(context, account, SyncResult())
                }
                val storage = FacilityStorage(context)
                val selectedFacility = storage.getSelectedFacility()
                // A saved facility outranks the permission check below and is pushed into
                // FacilitySession before the state is emitted.
                if (selectedFacility?.facility != null) {
                    FacilitySession.storeFacility(selectedFacility.facility, selectedFacility.chainFacility)
                    emit(Resource.success(SplashState.FacilitySelectedState))
                    return@liveData
                }
                val partitionDateMatcher = ChallengeCache.create(context)
                if (partitionDateMatcher.isPermissionRequired()) {
                    emit(Resource.success(SplashState.FacilitySetupState))
                    return@liveData
                }

                emit(Resource.success(SplashState.WelcomeState))
            } catch (ex: Exception) {
                // Any exception from the remote calls or facility storage becomes LoggedOutState
                // plus a cleared user, never an error resource.
                clearUser(loginRepository, context)
                emit(Resource.success(SplashState.LoggedOutState))
                return@liveData
            }
        }
    }

    /**
     * All three starters pass the same request code, 666, so a result handler cannot tell these
     * flows apart by code alone.
     */
    override fun startAuthenticationMergeMultipleUser(activity: AppCompatActivity) {
        WelcomeActivity.startMergeAccount(activity, 666)
    }

    override fun startAuthenticationAcceptPolicyFlow(activity: AppCompatActivity) {
        WelcomeActivity.startAcceptPolicy(activity, 666, activity.getChainId())
    }

    override fun startAuthenticationFlow(activity: AppCompatActivity) {
        WelcomeActivity.startStandard(activity, 666, activity.getChainId())
    }

    /**
     * Clears the session at once. The logout runs in a Main-dispatcher coroutine because
     * observeForever must be called on the main thread, and the caller does not wait for it.
     */
    protected open fun clearUser(loginRepository: LoginRepository, context: Context) {
        SessionManager.clear(context, true)
        CoroutineScope(Dispatchers.Main).launch {
            // Observe the logout result on the main thread until it arrives
            logoutObserver = LogoutObserver(this@DefaultSplash)
            // The observer is stored before logout() runs so that LogoutObserver can find it. With
            // observeForever there is no lifecycle owner, so only LogoutObserver's removal
            // detaches it.
            logoutLiveData = loginRepository.logout().apply {
                observeForever(logoutObserver!!)
            }
        }
    }
}
