package testsupport

import app.account.AccountTokens
import app.support.VersionInfo
import app.user.remote.UserService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivity
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

/** Signs the user up on the stand-in server and makes the account (token and user id) the active one, as sign-in does. */
fun signInOnStandIn(email: String) {
    val reply = postToStandIn("/Application/test-app/CreateEndUser", """{"email":"$email","password":"Secret2026ab"}""")
    val context = RuntimeEnvironment.getApplication()
    val account = AccountTokens.createAccount(context, email)
    AccountTokens.saveAccessToken(context, account, reply["token"].asString)
    AccountTokens.setUserId(context, account, reply["data"].asJsonObject["userId"].asString)
    AccountTokens.setActiveAccount(context, account)
}

/** A member of [facilityId] signed in on the stand-in with an activity of today of [moves] MOVEs in the logbook, through the app's user service. */
fun memberWithMoves(email: String, facilityId: String, moves: Int) {
    signInOnStandIn(email)
    val service = UserService(RuntimeEnvironment.getApplication(), VersionInfo)
    service.joinFacility(facilityId, emptyMap())
    service.sendGoogleFitActivities(listOf(TrackedActivity().id("fit-$email").date(Date()).moves(moves).duration(600)))
}

/** Posts [body] to [path] on the stand-in server, as a client outside the app does; answers its JSON reply. */
fun postToStandIn(path: String, body: String): JsonObject {
    val connection = URL(StandInServer.baseUrl() + path).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.outputStream.use { it.write(body.toByteArray()) }
    return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
}
