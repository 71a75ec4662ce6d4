package flow.slots

import kotlin.coroutines.Continuation

/**
 * A reusable per-collector slot, handed out and taken back by SlotAllocator under its lock.
 */
internal abstract class FlowSlot<F> {

    /**
     * Tries to acquire this slot for [flow]. Returns `false` if it cannot be acquired.
     */
    abstract fun tryAcquire(flow: F): Boolean

    /**
     * Takes resumers to be called after freeing this slot.
     */
    abstract fun takeResumers(flow: F): Array<Continuation<Unit>?>
}
