/*
 * Holds a FacilityUser2 together with its facility and user ids.
 */
package app.facility4

import com.solnotor.mywellness.sdk.android.core.model.FacilityUser2

data class FacilityWebViewData(

    val facility: FacilityUser2,
    val facilityId: String,
    val userId: String

)
