package app.user2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.AccountTokens
import app.http.BaseHttpClient
import app.resource.Resource
import app.result.Success
import app.support.VersionInfo
import app.user.remote.UserService
import com.google.gson.JsonParser
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** The user repository's cached reads, through UserService, the stand-in server and UserStorage. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before fun pointAtStandIn() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }

    /** Signs a user up on the stand-in and keeps token and user id on the account, as sign-in does. */
    private fun signUp(email: String): com.google.gson.JsonObject {
        val connection = URL(StandInServer.baseUrl() + "/Application/test-app/CreateEndUser").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use {
            it.write("""{"email":"$email","password":"Secret2026ab","firstName":"Ilaria","lastName":"Conti"}""".toByteArray())
        }
        val reply = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        val account = AccountTokens.createAccount(context, email)
        AccountTokens.saveAccessToken(context, account, reply["token"].asString)
        AccountTokens.setUserId(context, account, reply["data"].asJsonObject["userId"].asString)
        AccountTokens.setActiveAccount(context, account)
        return reply
    }

    private fun post(path: String, body: String) {
        val connection = URL(StandInServer.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        connection.inputStream.close()
    }

    private fun repository() = UserRepository(context, UserStorage(context), UserService(context, VersionInfo))

    /**
     * Runs the main looper until the live data holds a finished resource; with settleMillis, on
     * until it has stayed unchanged that long (a mediator that later sources still write to).
     */
    private fun <T> LiveData<Resource<T>>.await(settleMillis: Long = 0): Resource<T> {
        var last: Resource<T>? = null
        var changedAt = System.currentTimeMillis()
        observeForever { last = it; changedAt = System.currentTimeMillis() }
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && (last == null || last!!.status == Status.LOADING ||
                    System.currentTimeMillis() - changedAt < settleMillis)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun profileAndLanguagesAreFetchedIntoStorageAndServedFromIt() {
        signUp("ilaria@example.org")
        val repository = repository()

        val profile = kotlinx.coroutines.runBlocking { repository.getUserProfileSuspend() }
        assertTrue(profile.toString(), profile is Success)
        assertEquals("Ilaria", (profile as Success).data.firstName)
        assertEquals("Conti", kotlinx.coroutines.runBlocking { UserStorage(context).getUserProfile() }!!.lastName)

        val languages = repository.getAvailableLanguages().await()
        assertEquals(Status.SUCCESS, languages.status)
        assertEquals("Italian", languages.data!!.single { it.twoLetterISOLanguageName == "it" }.name)
        assertEquals("italiano", languages.data!!.single { it.id == 2 }.nativeName)

        // stored now: a signed-out repository still serves them without asking the server
        BaseHttpClient.baseUrl = "http://127.0.0.1:9"
        assertEquals(languages.data, repository().getAvailableLanguages().await().data)
    }

    @Test
    fun aTileWhoseActionTheUserRecordedIsNoLongerShown() {
        signUp("tiles@example.org")
        val repository = repository()
        val before = repository.getFacilityActions("fac-riverside", false, true).await()
        assertEquals(Status.SUCCESS, before.status)
        assertEquals(listOf("complete_profile", "open_classes"), before.data!!.map { it.action })

        assertEquals(true, repository.saveUserAction("fac-riverside", "complete_profile").await().data)
        // the tiles built from the fetched actions come after those built while they load
        val after = repository.getFacilityActions("fac-riverside", false, true).await(settleMillis = 1_000)
        assertEquals(listOf("open_classes"), after.data!!.map { it.action })
    }

    @Test
    fun aClosedWorkoutEntersTheDaysLogbook() {
        val reply = signUp("logbook@example.org")
        val token = reply["token"].asString
        val userId = reply["data"].asJsonObject["userId"].asString
        val today = java.util.Date()
        assertEquals(emptyList<Any>(), repository().getActivities(today, today, true).await().data)

        post("/Training/User/$userId/StartWorkoutSession", """{"token":"$token","physicalWorkId":"wk-full-body"}""")
        post("/Training/User/$userId/CloseWorkoutSession", """{"token":"$token"}""")
        val day = repository().getActivities(today, today, true).await()
        assertEquals(Status.SUCCESS, day.status)
        assertEquals("Full body", day.data!!.single().name)
        assertEquals(com.solnotor.mywellness.v2.data.user.local.model.result.Activity.Type.Workout, day.data!!.single().type)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
