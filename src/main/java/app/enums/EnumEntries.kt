package app.enums

/**
 * A list of all entries of an enum class, accessible by index.
 */
interface EnumEntries<E : Enum<E>> : List<E>
