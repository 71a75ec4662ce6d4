/*
 * Holds one shared zero-length array of nullable Unit continuations as a static field.
 */
package flow.slots

import kotlin.coroutines.Continuation

@JvmField
val EMPTY_SLOTS = arrayOfNulls<Continuation<Unit>>(0)
