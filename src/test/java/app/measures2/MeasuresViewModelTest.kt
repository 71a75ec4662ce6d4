package app.measures2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.AccountTokens
import app.resource.Resource
import app.results.ResultStore
import app.support.VersionInfo
import com.google.gson.JsonParser
import com.solnotor.mywellness.sdk.android.arch.core.Status
import measuresapi.MeasuresService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import testsupport.signInOnStandIn
import java.net.HttpURLConnection
import java.net.URL

/** A member's moves per day, trend, latest day and frequency, from a workout closed on the stand-in training server. */
@RunWith(RobolectricTestRunner::class)
class MeasuresViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun post(path: String, body: String) = (URL(StandInServer.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject
    }

    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && (last == null || last!!.status == Status.LOADING)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun aClosedWorkoutsMovesMakeTodaysValueTrendAndFrequency() {
        signInOnStandIn("measures2@club.test")
        val account = AccountTokens.getAccount(context)
        val token = AccountTokens.getAccessToken(context, account)
        val userId = AccountTokens.getUserId(context, account)
        val idCr = post("/Training/User/$userId/StartWorkoutSession", """{"token":"$token","physicalWorkId":"wk-full-body"}""")["data"].asJsonObject["idCr"].asInt
        post("/Training/User/$userId/MarkPhysicalActivityAsDone", """{"token":"$token","sessionId":$idCr,"activityId":"pa-bike"}""")
        post("/Training/User/$userId/CloseWorkoutSession", """{"token":"$token"}""")

        val viewModel = MeasuresViewModel(ResultStore(context), MeasuresService(context, VersionInfo))

        val days = viewModel.getDays2().await().data!!
        assertEquals(15, days.size)
        assertEquals(listOf(210), days.filter { it != 0 })
        assertEquals(210, days.last())
        assertEquals(210 / 7, viewModel.getTrend().await().data!!.last())
        assertEquals(210, viewModel.getLatestValue().await().data)
        assertEquals(1, viewModel.getFrequency().await().data)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
