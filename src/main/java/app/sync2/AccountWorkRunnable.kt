/*
 * Runs background work for the signed-in account. doWork resolves the account and its user id,
 * then hands both to executeForAccount.
 */
package app.sync2

import android.accounts.Account
import android.content.Context
import android.util.Log
import background.BackgroundTask
import background.TaskResult
import app.account.AccountTokens

abstract class AccountWorkRunnable<T> : BackgroundTask<T>() {


    final override fun doWork(context: Context?, result: TaskResult<T>) {
        Log.d("ExampleCoWorkRunnable", "execute")
        // If no account or user id is found, the method returns without calling executeForAccount
        // and leaves result untouched.
        val account = AccountTokens.getAccount(context) ?: return
        val userId = AccountTokens.getUserId(context, account) ?: return
        executeForAccount(account, userId, context, result)
    }


    abstract fun executeForAccount(
        account: Account,
        userId: String,
        context: Context?,
        result: TaskResult<T>
    )
}
