package reference

/**
 * A reference that an operation can mark as [Removed].
 */
abstract class Referent
