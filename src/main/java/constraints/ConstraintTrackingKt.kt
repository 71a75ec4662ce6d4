package constraints

import androidx.work.c_2
import androidx.work.impl.utils.futures.b_2
import logging.LogTags

// Log tag for constraint tracking.
@Suppress("SpellCheckingInspection")
val TAG: String = LogTags.tagWithPrefix("ConstraintTrkngWrkr")

// Each hands one of the two result values to the future
fun b_2<c_2.a_2>.matchesFirstState(): Boolean = hasFirstState()

/**
 * Same as matchesFirstState but hands over c_2.a_2.b(); the result is whatever b_2.p reports for
 * that hand-off.
 */
fun b_2<c_2.a_2>.matchesSecondState(): Boolean = hasSecondState()

/**
 * Hands the first result value to the future via [b_2.p] and returns its outcome.
 */
private fun b_2<c_2.a_2>.hasFirstState(): Boolean = p(c_2.a_2.a())

/**
 * Hands the second result value to the future via [b_2.p] and returns its outcome.
 */
private fun b_2<c_2.a_2>.hasSecondState(): Boolean = p(c_2.a_2.b())
