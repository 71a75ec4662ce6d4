/*
 * Array of nullable slots that grows when a write goes past its end and returns null when a read
 * goes past it. Growing copies every slot into a new AtomicReferenceArray and then swaps the
 * volatile reference to point at it.
 */
package reference

import java.util.concurrent.atomic.AtomicReferenceArray
import sizing.Capacities

////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 Array (with auto-growable-length supported through copying into larger array once out-of-bounds
 is reached).
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
class GrowableArray<T : Any>(initialLength : Int) {
    @Volatile private var array = AtomicReferenceArray<T?>(initialLength)

    fun length() = array.length()
    /**
     * Negative indexes pass the length check and reach the array, which throws.
     */
    operator fun get(index : Int) : T? = with (array) { if (index < length()) get(index) else null }

    operator fun set(index : Int, value : T) {
        with(array) {
            val length = length()

            if (index < length)
                set(index, value)
            else {
                // The new capacity comes from Capacities.newCapacity, given the minimum size
                // needed and double the old length; for example, writing index 10 into a length-4
                // array passes 11 and 8.
                val newArray = AtomicReferenceArray<T?>(Capacities.newCapacity(index + 1, length * 2))

                for (i in 0 until length) {
                    newArray[i] = get(i)
                }

                newArray[index] = value
               this@GrowableArray.array = newArray
            }
        }
    }
}
