package viewmodel

import android.accounts.Account
import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.account.AccountTokens
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import app.support.VersionInfo
import app.user.remote.UserService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.core.model.SocialLoginUser
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.AccountSelection
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.ForgotPasswordResult
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.SocialSignUpResult
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.core.model.ValidatePasswordModel
import kotlinx.coroutines.Dispatchers
import login.LoginDataStore
import java.util.Locale
import app.login.service.LoginService

/**
 * Shared by WelcomeActivity and its fragments (scoped to the activity): the sign-in, sign-up,
 * recovery and merge calls of LoginRepository, and the results the activity observes once.
 */
class SignupViewModel : ViewModel() {

    private var repository: LoginRepository? = null

    private val signInResult = MediatorLiveData<Resource<LoginResult>>()
    private val signUpResult = MediatorLiveData<Resource<SocialSignUpResult>>()
    private val socialCheck = MediatorLiveData<Resource<Boolean>>()
    private val confirmedProfile = MutableLiveData<Resource<HashMap<String, Boolean>>>()
    private val accountResolution = MutableLiveData<Resource<Pair<Any?, Boolean>>>()

    private fun getRepository(context: Context): LoginRepository {
        // Built from the application context, so the cached repository keeps no Activity alive.
        return repository ?: synchronized(this) {
            val appContext = context.applicationContext
            LoginRepository(appContext, LoginDataStore(appContext), LoginService(appContext)).also { repository = it }
        }
    }

    /** Every sign-in attempt (credentials, Google, after sign-up) ends here. */
    fun signInResult(): LiveData<Resource<LoginResult>> = signInResult

    fun signUpResult(): LiveData<Resource<SocialSignUpResult>> = signUpResult

    fun socialCheck(): LiveData<Resource<Boolean>> = socialCheck

    fun confirmedProfile(): LiveData<Resource<HashMap<String, Boolean>>> = confirmedProfile

    fun accountResolution(): LiveData<Resource<Pair<Any?, Boolean>>> = accountResolution

    fun checkAccountStatus(context: Context): LiveData<Resource<AccountSelection>> =
        getRepository(context).accountIsLogged()

    fun signIn(context: Context, username: String, password: String, afterSignup: Boolean = false): LiveData<Resource<LoginResult>> =
        forward(signInResult, getRepository(context).login(username, password, afterSignup))

    /** A null account (no Google result) is passed on as an empty social user. */
    fun signInWithGoogle(context: Context, account: GoogleSignInAccount?): LiveData<Resource<LoginResult>> {
        val user = SocialLoginUser()
            .setUserId(account?.id)
            .setEmail(account?.email ?: "")
            .setFirstName(account?.givenName)
            .setLastName(account?.familyName)
            .setAccessToken(account?.idToken)
            // an account not linked yet is signed up with the form that UserModel.fromGooglePlusUserData fills
            .setIsoCountryCode(Locale.getDefault().country)
        return getRepository(context).loginWithGooglePlus(user)
    }

    /**
     * A created account signs in at once with the same credentials, marked as after sign-up, so
     * WelcomeActivity goes on to the tips screen.
     */
    fun signUp(context: Context, model: UserModel): LiveData<Resource<SocialSignUpResult>> {
        val source = getRepository(context).signUp(model)
        // one observer per source: MediatorLiveData refuses a second one for the same source
        signUpResult.addSource(source) {
            signUpResult.value = it
            if (it.status == Status.SUCCESS) {
                signUpResult.removeSource(source)
                if (it.data is SocialSignUpResult.SocialSignUpSuccess) signIn(context, model.email, model.password, true)
            }
        }
        return source
    }

    fun checkEmailExists(context: Context, email: String): LiveData<Resource<Boolean>> =
        getRepository(context).isEmailAlreadyUsed(email)

    fun checkPassword(context: Context, password: String): LiveData<Result<ValidatePasswordModel>> {
        val repository = getRepository(context)
        return liveData(Dispatchers.IO) { emit(repository.validatePassword(password)) }
    }

    fun recoverPassword(context: Context, email: String): LiveData<Resource<ForgotPasswordResult>> =
        getRepository(context).forgotPassword(email)

    /** Makes the given stored account the active one again. */
    fun fetchAccount(context: Context, account: Account): LiveData<Resource<Boolean>> =
        getRepository(context).saveAccount(account)

    fun checkMergeableAccounts(context: Context, account: Account, token: String): LiveData<Resource<List<MergeableAccount>>> =
        getRepository(context).getUserAccountsToMerge(account, AccountTokens.getUserId(context, token))

    fun markPrivacyPolicyShown(context: Context) {
        getRepository(context).clearStorage()
    }

    /**
     * Accepts each pending privacy setting through the privacy call of its facility; true when all
     * of them were saved.
     */
    fun acceptPrivacySettings(context: Context): LiveData<Resource<Boolean>> {
        val service = UserService(context.applicationContext, VersionInfo)
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val pending = service.privacySettings
            emit(Resource.success(pending is ApiSuccessResponse && pending.body.groupBy { it.facilityId }.all { (facilityId, settings) ->
                service.setUserPrivacy(facilityId, settings.associate { it.key to true }) is ApiSuccessResponse
            }))
        }
    }

    /** The profile confirmation's outcome: "result", "needPrivacyPolicy" and "needMergeAccount". */
    fun confirmProfile(result: Boolean, needPrivacyPolicy: Boolean, needMergeAccount: Boolean) {
        confirmedProfile.value = Resource.success(
            hashMapOf("result" to result, "needPrivacyPolicy" to needPrivacyPolicy, "needMergeAccount" to needMergeAccount)
        )
    }

    /** Whether an e-mail for sign-up is still free: true goes on to the sign-up form. */
    fun checkSocialEmail(context: Context, email: String) {
        val source = getRepository(context).isEmailAlreadyUsed(email)
        socialCheck.addSource(source) {
            if (it.status != Status.LOADING) {
                socialCheck.removeSource(source)
                socialCheck.value = Resource.success(it.data == false)
            }
        }
    }

    /** The account chosen for this device: first = the account, second = whether to check merges. */
    fun resolveAccount(account: Account?, needMergeAccount: Boolean) {
        accountResolution.value = Resource.success(Pair(account, needMergeAccount))
    }

    /** Loads the picked picture as Base64, the form the sign-up call uploads. */
    fun loadPictureContent(context: Context, uri: Uri): LiveData<Resource<String>> {
        val resolver = context.applicationContext.contentResolver
        return liveData(Dispatchers.IO) {
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            if (bytes != null) emit(Resource.success(Base64.encodeToString(bytes, Base64.NO_WRAP)))
            else emit(Resource.errorWithData("", null))
        }
    }

    private fun <T> forward(target: MediatorLiveData<Resource<T>>, source: LiveData<Resource<T>>): LiveData<Resource<T>> {
        target.addSource(source) { target.value = it }
        return source
    }
}
