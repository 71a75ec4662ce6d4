package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Each constant sits at its ordinal, so one identity check replaces a scan; getOrNull returns
     * null past the end.
     */
    override fun contains(element: T): Boolean {
        // Optimized implementation of `indexOf`, taking advantage of knowing all the enum constants
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        // Optimized implementation of `indexOf`, taking advantage of knowing all the enum constants
        // and that the ordinal values of them are necessarily dense (starting at 0)
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    /**
     * Each constant appears once, so the last index equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Only the enum class is written; the list is rebuilt when read back.
     */
    private fun writeReplace(): Any = SerializedEnumEntries(entries)

}
