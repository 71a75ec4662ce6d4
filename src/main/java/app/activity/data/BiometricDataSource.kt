/*
 * Abstract store for biometric measures, with a bulk insert and a nullable lookup by type string.
 */
package app.activity.data

import app.user.BiometricMeasure

abstract class BiometricDataSource
{
    abstract suspend fun insertBiometricMeasures(biometricMeasure: List<BiometricMeasure>)

    abstract suspend fun getBiometricMeasure(type: String): BiometricMeasure?
}
