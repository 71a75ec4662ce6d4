package app.enums

import java.io.Serializable

/**
 * A serializable representation of the list of entries. Recreates the list
 * from the enum class reference.
 */
class SerializedEnumEntries<E : Enum<E>>(entries: Array<E>) : Serializable {

    @Suppress("UNCHECKED_CAST")
    private val enumClass = entries.javaClass.getComponentType()!! as Class<E>

    /**
     * Reading back yields a new list from the class's current constants.
     */
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object
}
