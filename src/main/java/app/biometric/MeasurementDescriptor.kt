/*
 * Groups one or more biometric descriptors under a measurement that has its own id, name, category
 * and picture. The response constructor builds a BiometricDescriptor for each biometric from the
 * given categories and takes its category from the last one. The picture path is rewritten the
 * same way as in BiometricDescriptor. hasBiometric returns true only when the measurement has
 * exactly one descriptor and that descriptor has the given id.
 */
package app.biometric

import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementResponse

class MeasurementDescriptor(
        val id: String,
        val name: String,
        var biometrics: List<BiometricDescriptor>,
        var category: BiometricCategory?,
        pictureUrl: String
) {
    constructor(descriptor: MeasurementResponse, categories: List<BiometricCategory>) : this(
        descriptor.id,
        descriptor.name,
        emptyList(),
        null,
        descriptor.smallPictureUrl
    ) {
        biometrics = descriptor.biometrics.map {
            BiometricDescriptor(
                    it,
                    categories
            )
        }
        // With no biometrics, the category stays null.
        category = biometrics.lastOrNull()?.category
        pictureUrl.replace("/small/", "/mwapp/")
    }
    var pictureUrl: String = pictureUrl.replace("/small/","/mwapp/")

    val hasSingleBiometric: Boolean
        get() = biometrics.size == 1

    fun hasBiometric(biometricId: String): Boolean {
        return hasSingleBiometric && biometrics.first().id == biometricId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasurementDescriptor) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (biometrics != other.biometrics) return false
        if (category != other.category) return false
        // Unlike BiometricDescriptor, equality compares the whole biometrics list, in order, and
        // the picture URL.
        if (pictureUrl != other.pictureUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + biometrics.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + pictureUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "MeasurementDescriptor(id='$id', name='$name')"
    }

}
