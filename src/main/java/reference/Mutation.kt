package reference

import identity.Identities

////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 Base class for an operation performed on an affected object.
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
abstract class Mutation {
    /**
     * Applies this operation to the affected object and returns the outcome; either may be null.
     */
    abstract operator fun invoke(affected : Any?) : Any?

    override fun toString() = "${Identities.typeName(this)}@${Identities.addressHex(this)}"
}
