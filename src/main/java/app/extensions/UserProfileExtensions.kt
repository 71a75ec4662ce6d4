/*
 * Builds body metrics from a user profile, giving null when weight is missing and height 0 when
 * height is missing.
 */
package app.extensions

import bodymetrics.BodyMetrics
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile

fun UserProfile.toBodyMetrics() = weight?.value?.let { weightInKg ->
    BodyMetrics.builder()
        .setMale(GenderTypes.M == gender)
        .setHeight(height?.value?.toInt() ?: 0)
        .setAge(age)
        .setWeight(weightInKg.toFloat())
        .build()
}
