package constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

// Log tag for constraint tracking.
@Suppress("SpellCheckingInspection")
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

// Each hands one of the two result values to the future
fun SettableFuture<ListenableWorker.Result>.matchesFirstState(): Boolean = hasFirstState()

/**
 * Same as matchesFirstState but hands over Result.retry(); the result is whatever SettableFuture.set reports for
 * that hand-off.
 */
fun SettableFuture<ListenableWorker.Result>.matchesSecondState(): Boolean = hasSecondState()

/**
 * Hands the first result value to the future via [SettableFuture.set] and returns its outcome.
 */
private fun SettableFuture<ListenableWorker.Result>.hasFirstState(): Boolean = set(ListenableWorker.Result.failure())

/**
 * Hands the second result value to the future via [SettableFuture.set] and returns its outcome.
 */
private fun SettableFuture<ListenableWorker.Result>.hasSecondState(): Boolean = set(ListenableWorker.Result.retry())
