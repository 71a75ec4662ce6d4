package credentials

/**
 * The user's login key for gym equipment, written to the equipment's login characteristic as
 * UTF-8 text.
 */
data class LoginCredentials(val key: String) {
    fun toBytes(): ByteArray = key.toByteArray(Charsets.UTF_8)
}
