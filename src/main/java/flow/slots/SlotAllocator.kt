/*
 * Hands out reusable slots to collectors from a lazily built, growing array under the object's
 * monitor. On free, it collects the slot's pending continuations and resumes them.
 */
package flow.slots

import kotlin.coroutines.resume

internal abstract class SlotAllocator<S : FlowSlot<*>> {
    protected var slots: Array<S?>? = null
        private set
    private var nCollectors = 0
    private var nextIndex = 0

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(size: Int): Array<S?>

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        // Allocate free slot under lock
        return synchronized(this) {
            val current = this.slots
            // The array starts at 2 entries and doubles once every entry is counted in use, so the
            // third concurrent collector grows it to 4.
            val slots = when {
                current == null -> createSlotArray(2).also { this.slots = it }
                nCollectors >= current.size -> current.copyOf(2 * current.size).also { this.slots = it }
                else -> current
            }
            var index = nextIndex
            var slot: S
            // Scans circularly from nextIndex and creates missing slots, until one accepts
            // tryAcquire.
            do {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                if (++index >= slots.size) index = 0
            } while (!(slot as FlowSlot<Any>).tryAcquire(this))
            nextIndex = index
            ++nCollectors
            slot
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val resumers = synchronized(this) {
            --nCollectors
            if (nCollectors == 0) nextIndex = 0
            (slot as FlowSlot<Any>).takeResumers(this)
        }
        // Resumers run after the lock is released, so their code never runs while the monitor is
        // held.
        for (resumer in resumers) {
            if (resumer != null) {
                resumer.resume(Unit)
            }
        }
    }
}
