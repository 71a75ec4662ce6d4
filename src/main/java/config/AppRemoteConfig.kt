/*
 * Holds remote configuration filled from JSON by Gson through the serialized names. The setters
 * are private, so callers can only read it. Two configs are equal when all three fields match.
 */
package config

import com.google.gson.annotations.SerializedName

class AppRemoteConfig {

    @field:SerializedName("version")
    var version: Int = 0
        private set

    /**
     * Until this is set, equals, hashCode and toString all throw because each one reads it.
     */
    @field:SerializedName("packageName")
    lateinit var packageName: String
        private set

    @field:SerializedName("updateType")
    var updateType: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRemoteConfig) return false
        if (version != other.version) return false
        if (packageName != other.packageName) return false
        return updateType == other.updateType
    }

    override fun hashCode(): Int {
        var result = version
        // Hashes the same fields as equals, so equal configs always get equal hashes.
        result = 31 * result + packageName.hashCode()
        result = 31 * result + updateType
        return result
    }

    override fun toString(): String {
        return "AppRemoteConfig(version=$version, packageName=$packageName, updateType=$updateType)"
    }


}
