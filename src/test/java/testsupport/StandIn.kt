package testsupport

import app.facility.FacilitySession
import app.http.BaseHttpClient
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

/**
 * The stand-in server up for one test (on the configured port) and the app's clients pointed at it;
 * after the test the server stops, no club is selected and the facility and user databases are empty
 * (they are one per process: later tests start with no facility selected and no other member's profile).
 */
open class StandIn : ExternalResource() {
    override fun before() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    override fun after() {
        StandInServer.stop()
        FacilitySession.reset()
        // Room refuses to empty a database on the main thread
        Thread {
            FacilityStorage(RuntimeEnvironment.getApplication()).clear()
            UserStorage(RuntimeEnvironment.getApplication()).clear()
        }.apply { start(); join() }
    }
}
