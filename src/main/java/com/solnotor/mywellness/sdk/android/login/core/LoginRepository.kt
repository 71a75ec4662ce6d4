/*
 * Wraps LoginService calls and AccountTokens account storage into LiveData streams of Resource
 * results for the login, sign-up and account screens. Most flows run on Dispatchers.IO, emit
 * loading first, then a single success or errorWithData whose payload is one of the sealed result
 * types below. Successful credential login, social login and sign-up all pass through
 * createAccount, which stores the token, user id and active account before the result is emitted,
 * so observers can rely on the account existing. LoginDataStore keeps the policy-required flag
 * and, when resourceFlag is set, the signed-up user.
 */
package com.solnotor.mywellness.sdk.android.login.core

import app.account.AccountTokens
import android.accounts.Account
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.resource.ApiSuccessResponse
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.apis.client.account.model.SocialNetworkResponse
import com.solnotor.mywellness.sdk.android.common.model.LoginResultTypes
import com.solnotor.mywellness.sdk.android.core.model.CheckUserEmailTypes
import com.solnotor.mywellness.sdk.android.core.model.CreateEndUserResult
import com.solnotor.mywellness.sdk.android.core.model.CreateEndUserResultTypes
import com.solnotor.mywellness.sdk.android.core.model.ForgottenPasswordResultTypes
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.core.model.SocialLoginUser
import com.solnotor.mywellness.sdk.android.core.model.SocialProfile
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.core.model.ValidatePasswordModel
import api.ApiError
import java.util.Date
import kotlinx.coroutines.Dispatchers
import login.LoginDataStore
import app.livedata.util.mapData
import app.result.Result
import app.login.service.LoginService
import com.solnotor.clubcoops.R

/**
 * Repository handling login, sign up and the stored accounts.
 */
class LoginRepository(private val context: Context,
                           private val storage : LoginDataStore,
                           private val loginService: LoginService) {

    // When set, the signed-up user is also saved in the local storage
    private val resourceFlag = context.resources.getBoolean(R.bool.resourceFlag)

    /**
     * Records which login path produced a LoginResult, and every result subtype carries it.
     */
    enum class LoginType {
        WITH_CREDENTIAL,
        FACEBOOK,
        GOOGLE_PLUS,
        WECHAT
    }

    /**
     * LoginSuccess flags tell the caller whether merge or policy acceptance must follow.
     * LoginFailureWithDetails is built only for the credential error code AccountNotFound.
     * LoginErrorWithUser is built only for a social UnknownUser error, and carries a UserModel
     * made from the social data.
     */
    sealed class LoginResult(private val loginType : LoginType) {
        class LoginSuccess(loginType: LoginType,
                           val needMergeAccount : Boolean,
                           val needAcceptPolicy : Boolean,
                           val afterSignup: Boolean,
                           val email: String) : LoginResult(loginType)
        class AccountMinorNotConfirmed(loginType: LoginType,
                                       val parentEmail: String?) : LoginResult(loginType)
        class LoginFailure(loginType: LoginType, val error: ApiError?) : LoginResult(loginType)
        class LoginFailureWithDetails(loginType: LoginType, val error: ApiError) : LoginResult(loginType)
	    class LoginErrorWithUser(loginType: LoginType, val errorMessage: String?, val userModel: UserModel?) : LoginResult(
		    loginType)

    }
    sealed class ForgotPasswordResult {
        object ForgotPasswordSent : ForgotPasswordResult()
        class ForgotPasswordFailure(private val isUnknownUser:Boolean, private val errorMessage: String?) : ForgotPasswordResult()
    }
    /**
     * Outcome of accountIsLogged. UsernameSelection means the logged account has both tokens.
     * AccountSelected holds the first stored account when the logged one is missing or incomplete.
     * NoAccount means nothing is stored.
     */
    sealed class AccountSelection {
        class UsernameSelection(private val username:String) : AccountSelection()
        class AccountSelected(val account: Account) : AccountSelection()
        object NoAccount : AccountSelection()
    }
    /**
     * Outcome of accessByBarcode. The three failure objects correspond to codes 404, 409 and any
     * other failure.
     */
    sealed class AccessCardResult {
        class AccessGranted(val userHasAccount : Boolean, val user : UserModel) : AccessCardResult()
        object AccessConflict : AccessCardResult()
        object AccessNotFound : AccessCardResult()
        object AccessError : AccessCardResult()
    }
    sealed class SocialSignUpResult {
        class SocialSignUpSuccess(private val response : SocialNetworkResponse? = null) : SocialSignUpResult()
        class SocialSignUpError(val errorMessage : String?) : SocialSignUpResult()
    }

    /**
     * Blocking check used by loginBySocial. It returns true only for a successful response whose
     * data says EmailAlreadyUsed; an error response or missing data counts as not used.
     */
    private fun checkEmailAlreadyUsed(email: String) : Boolean {
        val result = loginService.registerWithEmail(email)
        if (result is ApiSuccessResponse) {
            if (result.body.data != null) {
                return result.body.data.result == CheckUserEmailTypes.EmailAlreadyUsed
            }
        }
        return false
    }

    /**
     * getAccessCard returns a pair: the response, and a numeric code that is used only when the
     * response is not a success. The user counts as having an account when accountEmail is
     * non-empty.
     */
    fun accessByBarcode(barcode: String, surname: String, birthDate: Date?): LiveData<Resource<AccessCardResult>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = loginService.getAccessCard(barcode, surname, birthDate)
        val tuple = response.first
        if (tuple is ApiSuccessResponse) {
            val hasAccount = !tuple.body.accountEmail.isNullOrEmpty()
            // A success body must carry userData, otherwise the !! assertion throws inside the
            // coroutine.
            val model = UserModel.fromUserInfo(tuple.body.userData!!, tuple.body.userId)
            emit(Resource.success(AccessCardResult.AccessGranted(hasAccount, model)))
        } else {
            // For example, code 409 emits AccessConflict, while 500 falls to else and emits
            // AccessError. Each case is sent as error data with an empty message.
            when (response.second) {
                404 -> {
                    emit(Resource.errorWithData("", AccessCardResult.AccessNotFound))
                }
                409 -> {
                    emit(Resource.errorWithData("", AccessCardResult.AccessConflict))
                }
                else -> {
                    emit(Resource.errorWithData("", AccessCardResult.AccessError))
                }
            }
        }
    }

    /**
     * The logged account is reported only when both its access and refresh tokens are non-empty.
     * Otherwise the first entry from getAccounts is offered, so an incomplete session still leads
     * to an account choice.
     */
    fun accountIsLogged() : LiveData<Resource<AccountSelection>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val account = AccountTokens.getLoggedAccount(context)
        val accessToken = if (account != null) AccountTokens.getAccessToken(context, account) else null
        val refreshToken = if (account != null) AccountTokens.getRefreshToken(context, account) else null
        if (account == null || accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty()) {
            val accounts = AccountTokens.getAccounts(context)
            if (accounts.isNullOrEmpty()) {
                emit(Resource.success(AccountSelection.NoAccount))
            } else {
                emit(Resource.success(AccountSelection.AccountSelected(accounts[0])))
            }
        } else {
            emit(Resource.success(AccountSelection.UsernameSelection(account.name)))
        }
    }

    fun clearStorage() {
        storage.clearPolicyRequirement()
    }

    /**
     * Success requires data with ResetPasswordRequestSent and no errors, and any other result type
     * gives a failure without a message. When errors exist, the first error's message is used both
     * as the Resource message and inside the failure.
     */
    fun forgotPassword(email: String): LiveData<Resource<ForgotPasswordResult>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = loginService.requestEmailVerification(email)
        if (response is ApiSuccessResponse) {
            val body = response.body
            if (body.data != null && body.errors.isNullOrEmpty()) {
                when (body.data.result) {
                    ForgottenPasswordResultTypes.ResetPasswordRequestSent -> emit(Resource.success(ForgotPasswordResult.ForgotPasswordSent))
                    else -> emit(Resource.errorWithData("", ForgotPasswordResult.ForgotPasswordFailure(false,null)))
                }
            } else {
                // For example, errors holding one entry with a null message gives "", as does a
                // null or empty error list.
                val errorMessage = if(body.errors.isNullOrEmpty())"" else  body.errors.first()?.message?:""
                emit(Resource.errorWithData(errorMessage, ForgotPasswordResult.ForgotPasswordFailure(false,errorMessage)))
            }
        } else {
            emit(Resource.errorWithData("", ForgotPasswordResult.ForgotPasswordFailure(false,null)))
        }
    }

    /**
     * The list from getUser is emitted unchanged. Errors produce errorWithData with null data and
     * the first error's message, or "" when there is none.
     */
    fun getUserAccountsToMerge(account: Account, userId: String): LiveData<Resource<List<MergeableAccount>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = loginService.getUser(account, userId)
        if (response is ApiSuccessResponse) {
            val body = response.body
            if (body.data != null && body.errors.isNullOrEmpty()) {
                emit(Resource.success(body.data))
            } else {
                val errorMessage = if(body.errors.isNullOrEmpty())"" else  body.errors.first()?.message?:""
                emit(Resource.errorWithData(errorMessage, null))
            }
        } else {
            emit(Resource.errorWithData("", null))
        }
    }

    fun isLoggedIn() : Boolean {
        return storage.isPolicyRequired()
    }

    /**
     * Unlike checkEmailAlreadyUsed, a failed call here yields error data true, so the email is
     * treated as taken. Missing data on a successful response yields false.
     */
    fun isEmailAlreadyUsed(email: String): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = loginService.registerWithEmail(email)
        if (response is ApiSuccessResponse) {
            emit(Resource.success(response.body.data?.result == CheckUserEmailTypes.EmailAlreadyUsed))
        } else {
            emit(Resource.errorWithData("", true))
        }
    }

	/**
	 * Result precedence: AccountIsMinorNotConfirmed first. Then any result other than Success or
	 * SuccessButMustAcceptPolicy becomes a failure carrying the server's errorMessage. Only those
	 * two results create the local account.
	 */
	fun login(username: String, password: String, afterSignup: Boolean): LiveData<Resource<LoginResult>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = loginService.loginWithCredentials(username, password)
        if (response is ApiSuccessResponse) {
            val body = response.body
            if (body.data != null && body.errors.isNullOrEmpty()) {
                if (LoginResultTypes.AccountIsMinorNotConfirmed == body.data.result) {
                    emit(Resource.success(LoginResult.AccountMinorNotConfirmed(LoginType.WITH_CREDENTIAL, body.data.parentEmail)))
                } else if (body.data.result != LoginResultTypes.Success &&
                        body.data.result != LoginResultTypes.SuccessButMustAcceptPolicy) {
                    emit(Resource.errorWithData(body.data.errorMessage, LoginResult.LoginFailure(LoginType.WITH_CREDENTIAL, null)))
                } else {
                    // The account is created before success is emitted, so the token and active
                    // account are in place when observers react. The typed username becomes the
                    // account name.
                    createAccount(username, body.data.userContext.id, body.token)
                    // A null needMergeAccount is treated as false. Policy acceptance is needed
                    // only for SuccessButMustAcceptPolicy.
                    val needMergeAccount = body.data.userContext.needMergeAccount ?: false
                    val needAcceptPolicy = body.data.result == LoginResultTypes.SuccessButMustAcceptPolicy
	                emit(Resource.success(LoginResult.LoginSuccess(LoginType.WITH_CREDENTIAL, needMergeAccount,
						    needAcceptPolicy, afterSignup,username)))
                }
            } else {
                // With no errors and no data, a plain failure is emitted. Otherwise only the first
                // error is inspected, and the code AccountNotFound is the only one that gets
                // LoginFailureWithDetails.
                if(body.errors.isNullOrEmpty()) {
                    emit(Resource.errorWithData("", LoginResult.LoginFailure(LoginType.WITH_CREDENTIAL, null)))
                } else {
                    val errorMessage = body.errors.first().message?:""
                    if(body.errors.first().code == "AccountNotFound") {
                        emit(Resource.errorWithData(errorMessage, LoginResult.LoginFailureWithDetails(LoginType.WITH_CREDENTIAL, body.errors.first())))
                    } else {
                        emit(Resource.errorWithData(errorMessage, LoginResult.LoginFailure(LoginType.WITH_CREDENTIAL, body.errors.first())))
                    }
                }
            }
        } else {
            emit(Resource.errorWithData("", LoginResult.LoginFailure(LoginType.WITH_CREDENTIAL, null)))
        }
    }

	/**
	 * Google login passes no Facebook data to loginBySocial, so the email and the UserModel come
	 * from the Google user.
	 */
	fun loginWithGooglePlus(googlePlusUserData: SocialLoginUser, afterSignup: Boolean = false): LiveData<Resource<LoginResult>> =
		loginBySocial(LoginType.GOOGLE_PLUS, null, googlePlusUserData,afterSignup)

    /**
     * The email comes from the Facebook profile when one is given; otherwise the Google user must
     * be non-null, or the !! assertion throws. That email names the created account and fills
     * LoginSuccess.
     */
    private fun loginBySocial(loginType: LoginType, facebookUserData: SocialProfile?, googlePlusUserData: SocialLoginUser?, afterSignup: Boolean) : LiveData<Resource<LoginResult>> = liveData(Dispatchers.IO) {
        val email = if (facebookUserData != null) facebookUserData.email else googlePlusUserData!!.email
        emit(Resource.loading())
        val response = loginService.registerSocialUser(facebookUserData, googlePlusUserData)
        if (response is ApiSuccessResponse) {
            val body = response.body
            if (body.data != null && body.errors.isNullOrEmpty()) {
                if (LoginResultTypes.AccountIsMinorNotConfirmed == body.data.result) {
                    emit(Resource.success(LoginResult.AccountMinorNotConfirmed(loginType, body.data.parentEmail)))
                } else if (body.data.result != LoginResultTypes.Success &&
                        body.data.result != LoginResultTypes.SuccessButMustAcceptPolicy) {
                    emit(Resource.errorWithData(body.data.errorMessage, LoginResult.LoginFailure(loginType, null)))
                } else {
	                createAccount(email, body.data.userContext.id, body.token)
                    val needMergeAccount = body.data.userContext.needMergeAccount ?: false
                    val needAcceptPolicy = body.data.result == LoginResultTypes.SuccessButMustAcceptPolicy
	                emit(Resource.success(LoginResult.LoginSuccess(loginType, needMergeAccount,
						    needAcceptPolicy, afterSignup, email)))
                }
            } else {
                // String?.equals is false for a null code, so a null or empty error list falls to
                // the generic failure branch.
                if (body.errors?.firstOrNull()?.code.equals("UnknownUser")) {
                    // This makes a second, blocking request. For example, UnknownUser with an
                    // already registered email yields FAILED_SOCIAL_EMAIL_ALREADY_USED; otherwise
                    // the code stays UnknownUser.
                    val errorCode = if (checkEmailAlreadyUsed(email)) {
                        "FAILED_SOCIAL_EMAIL_ALREADY_USED"
                    } else {
                        "UnknownUser"
                    }
	                // Facebook data is checked first, matching how the email was chosen, so the
	                // model and the email describe the same profile.
	                val userModel = when {
		                facebookUserData != null -> UserModel.fromFacebookUserData(facebookUserData)
		                googlePlusUserData != null -> UserModel.fromGooglePlusUserData(googlePlusUserData)
		                else -> null
	                }
                    emit(Resource.errorWithData("", LoginResult.LoginErrorWithUser(loginType, errorCode, userModel)))
                } else {
                    val errorMessage = body.errors.firstOrNull()?.message?:""
                    emit(Resource.errorWithData(errorMessage, LoginResult.LoginFailure(loginType, body.errors.firstOrNull())))
                }
            }
        } else {
            emit(Resource.errorWithData("", LoginResult.LoginFailure(loginType, null)))
        }
    }

    /**
     * The emitted success value is whatever removeAccount returns. When no account is logged, the
     * flow emits error data false.
     */
    fun logout() : LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val account = AccountTokens.getLoggedAccount(context)
        if(account != null) {
            val res = AccountTokens.removeAccount(context, account)
            emit(Resource.success(res))
        } else {
            emit(Resource.errorWithData("Unable to find the account to remove", false))
        }
    }

    /**
     * accounts and isAccountToMerge are paired by index and must be the same size. A mismatch
     * throws before loading is emitted. The overall result is true only if every merge returns
     * data true.
     */
    fun mergeUserAccounts(account: Account, userId: String, accounts: List<String>, isAccountToMerge: List<Boolean>): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        if (accounts.size != isAccountToMerge.size)
            throw Exception("accounts and isAccountToMerge need have same size")
        emit(Resource.loading())
        var mergeResult = true
        accounts.forEachIndexed { index, targetUsername ->
            val response = loginService.mergeAccount(account, userId, targetUsername, isAccountToMerge[index])
            if (response is ApiSuccessResponse) {
                val body = response.body
                // Missing data or any error counts as not merged, but the loop goes on with the
                // remaining accounts.
                val merged = if (body.data != null && body.errors.isNullOrEmpty()) body.data else false
                mergeResult = mergeResult && merged
            } else {
                emit(Resource.errorWithData("", false))
                // A failed call stops the loop at once, and return@liveData ends the builder so no
                // success follows the error.
                return@liveData
            }
        }
        emit(Resource.success(mergeResult))
    }

    /**
     * Only marks the given account as active, and always reports true.
     */
    fun saveAccount(account: Account): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        AccountTokens.setActiveAccount(context, account)
        emit(Resource.success(true))
    }

    /**
     * Creates the device account named by username, stores the access token, makes the account
     * active and stores the user id. The account is returned so signUp can use it for linking and
     * the picture upload.
     */
    fun createAccount(username: String, userId: String, token: String) : Account {
        val account = AccountTokens.createAccount(context, username)
	    AccountTokens.setAccessToken(context, account, token)
        AccountTokens.setActiveAccount(context, account)
        AccountTokens.setUserId(context, account, userId)
        return account
    }

    fun clearSession() {
        storage.setPolicyRequired()
    }

    /**
     * Only a Created result counts as success. Facebook linking runs when both its id and token
     * are non-empty, otherwise Google linking under the same rule. The picture is uploaded when
     * present. The responses of these follow-up calls are not inspected and do not change the
     * emitted success.
     */
    fun signUp(model: UserModel) : LiveData<Resource<SocialSignUpResult>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = loginService.createEndUser(model)
        if (response is ApiSuccessResponse) {
            val body = response.body
            if (body.data != null && body.errors.isNullOrEmpty()) {
                val signUpResult : CreateEndUserResult = body.data
                if (signUpResult.result == CreateEndUserResultTypes.Created) {
                    val userId = signUpResult.userId
	                val account = createAccount(model.email, signUpResult.userId, body.token)
                    if (!model.facebookId.isNullOrEmpty() && !model.facebookAccessToken.isNullOrEmpty()) {
                        loginService.loginWithFacebook(account, userId, model.facebookId!!, model.facebookAccessToken!!)
                    } else if (!model.googleId.isNullOrEmpty() && !model.googleAccessToken.isNullOrEmpty()) {
                        loginService.loginWithGoogle(account, userId, model.googleId!!, model.googleAccessToken!!)
                    }
                    val pictureContent = model.pictureContent
                    if (pictureContent != null) {
                        loginService.uploadPicture(pictureContent, account, userId)
                    }
                    // The server user id is written into the model before the optional save, so
                    // the stored user carries it.
                    model.userId = userId
                    if (resourceFlag) {
                        storage.saveUser(model)
                    }
                    emit(Resource.success(SocialSignUpResult.SocialSignUpSuccess()))
                } else {
                    emit(Resource.errorWithData("", SocialSignUpResult.SocialSignUpError(null)))
                }
            } else {
                val errorMessage = if(body.errors.isNullOrEmpty())"" else  body.errors.first()?.message?:""
                emit(Resource.errorWithData(errorMessage, SocialSignUpResult.SocialSignUpError(errorMessage)))
            }
        } else {
            emit(Resource.errorWithData("", SocialSignUpResult.SocialSignUpError(null)))
        }
    }

    /**
     * Unlike the other flows, this is a plain suspend call. Its Result data is converted through
     * ValidatePasswordMapper.
     */
    suspend fun validatePassword(password: String): Result<ValidatePasswordModel> =
            loginService.validatePassword(password).mapData(ValidatePasswordMapper)
}
