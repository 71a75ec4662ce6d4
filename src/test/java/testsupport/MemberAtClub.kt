package testsupport

import app.facility.FacilitySession
import com.squareup.picasso.Picasso
import org.robolectric.RuntimeEnvironment

/** The [StandIn] server up for one test, the app's clients pointed at it and [facilityId] the selected club. */
class MemberAtClub(private val facilityId: String) : StandIn() {
    override fun before() {
        super.before()
        FacilitySession.SELECTED_FACILITY_ID = facilityId
        // the manifest's PicassoProvider is not started by the host: Picasso gets its context here
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
    }
}
