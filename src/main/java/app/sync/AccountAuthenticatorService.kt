/*
 * Hands Android an account authenticator through onBind. onCreate builds one Authenticator per
 * service instance, and onBind returns its binder, through which AccountManager calls reach the
 * overrides. Only getAuthToken reads state: the token AccountManager has cached on the account.
 * The other overrides decline or return nothing.
 */
package app.sync

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/**
 * The account authenticator of the app's accounts (type: the package name, see AccountTokens),
 * which Android needs before it runs a sync adapter for them. The accounts are made by the app's
 * own sign-in, so adding one from the system settings is refused; a token is the session token
 * stored on the account.
 */
class AccountAuthenticatorService : Service() {

    /**
     * Set in onCreate, which Android runs before onBind, so onBind never reads it unset.
     */
    private lateinit var authenticator: Authenticator

    override fun onCreate() {
        authenticator = Authenticator(this)
    }

    /**
     * The binder comes from AbstractAccountAuthenticator and dispatches AccountManager requests to
     * the overrides below.
     */
    override fun onBind(intent: Intent?): IBinder? = authenticator.iBinder

    class Authenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

        override fun addAccount(
            response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
            requiredFeatures: Array<out String>?, options: Bundle?
        ): Bundle = Bundle().apply {
            // Returning an error bundle instead of an intent makes AccountManager fail the add at
            // once with an unsupported-operation code.
            putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION)
            putString(AccountManager.KEY_ERROR_MESSAGE, "Sign in through the app")
        }

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

        override fun getAuthToken(
            response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?
        ): Bundle = Bundle().apply {
            // peekAuthToken only reads the cached token of this type and never prompts or goes to
            // the network. A null token becomes a bad-authentication error, so the caller has to
            // sign in again.
            val token = AccountManager.get(context).peekAuthToken(account, authTokenType)
            if (token != null) {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, token)
            } else {
                putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION)
                putString(AccountManager.KEY_ERROR_MESSAGE, "No session: sign in again")
            }
        }

        override fun getAuthTokenLabel(authTokenType: String?): String? = null

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
        ): Bundle? = null

        /**
         * Every feature query answers false, whatever features are asked for.
         */
        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
            Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
    }
}
