package identity

object Identities {
    /**
     * The simple name of the object's class.
     */
    @JvmStatic
    fun typeName(any: Any): String = any::class.java.simpleName

    /**
     * The object's identity hash code in hex, which tells two instances apart in logs.
     */
    @JvmStatic
    fun addressHex(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}
