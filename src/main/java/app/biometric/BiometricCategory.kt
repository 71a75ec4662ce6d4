/*
 * Models a measurement category with a display name, type and picture. It can be built directly or
 * from a server response, and that response's id must be the name of a BiometricCategoryTypes
 * constant. sortOrder places types in a fixed display order, and id gives back the type name.
 */
package app.biometric

import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricCategoryTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasureCategoryResponse

data class BiometricCategory(
        val name: String,
        val type: BiometricCategoryTypes,
        val pictureUrl: String
){
    /**
     * The five known types rank 0 to 4 in this order, and every other type shares rank 5, so ties
     * among them need another key.
     */
    val sortOrder: Int
        get() = when (type) {
            BiometricCategoryTypes.BodyComposition -> 0
            BiometricCategoryTypes.Anthropometric -> 1
            BiometricCategoryTypes.Performance -> 2
            BiometricCategoryTypes.Cardiovascular -> 3
            BiometricCategoryTypes.Clinical -> 4
            else -> 5
        }

    /**
     * Enum valueOf throws IllegalArgumentException when category.id matches no constant name
     * exactly.
     */
    constructor(category: MeasureCategoryResponse): this(
            category.name,
            BiometricCategoryTypes.valueOf(
                category.id
            ),
            category.pictureUrl
    )

    /** The category's id on the server: its type's name. */
    val id: String
        get() = type.name

    override fun toString(): String {
        return "BiometricCategory(name='$name', type=$type)"
    }
}
