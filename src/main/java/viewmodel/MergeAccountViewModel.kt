/*
 * Sends the merge screen's two requests to one LoginRepository: listing the accounts that may be
 * merged, and sending the merge decisions. Each returns the repository's LiveData as it is, so the
 * caller observes each result itself.
 */
package viewmodel

import android.accounts.Account
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.login.service.LoginService
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import login.LoginDataStore

/**
 * The accounts that may be merged into the signed-in one, and the merge decisions sent for them.
 */
class MergeAccountViewModel : ViewModel() {

    private var repository: LoginRepository? = null

    /**
     * Returns the cached repository, or builds one under this ViewModel's lock from the
     * application context. A later call with another context reuses the one built first.
     */
    private fun getRepository(context: Context): LoginRepository {
        return repository ?: synchronized(this) {
            val appContext = context.applicationContext
            LoginRepository(appContext, LoginDataStore(appContext), LoginService(appContext)).also { repository = it }
        }
    }

    fun getMergeableAccounts(context: Context, account: Account, userId: String): LiveData<Resource<List<MergeableAccount>>> =
        getRepository(context).getUserAccountsToMerge(account, userId)

    /** userIds[i] is merged when decisions[i] is true. */
    fun mergeAccounts(context: Context, account: Account, userId: String, userIds: List<String>, decisions: List<Boolean>): LiveData<Resource<Boolean>> =
        getRepository(context).mergeUserAccounts(account, userId, userIds, decisions)
}
