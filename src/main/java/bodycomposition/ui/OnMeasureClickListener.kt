/*
 * Callback that receives the biometric of a measure row the user tapped.
 */
package bodycomposition.ui

import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue

interface OnMeasureClickListener {
    fun onMeasureSelected(biometric: BiometricValue)
}
