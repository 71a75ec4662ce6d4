package testsupport

import app.facility.FacilitySession
import app.http.BaseHttpClient
import com.squareup.picasso.Picasso
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

/** The stand-in server up for one test, the app's clients pointed at it and [facilityId] the selected club. */
class MemberAtClub(private val facilityId: String) : ExternalResource() {
    override fun before() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
        FacilitySession.SELECTED_FACILITY_ID = facilityId
        // the manifest's PicassoProvider is not started by the host: Picasso gets its context here
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
    }

    override fun after() {
        StandInServer.stop()
        FacilitySession.reset()
    }
}
