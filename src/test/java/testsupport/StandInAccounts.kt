package testsupport

import app.account.AccountTokens
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** Signs the user up on the stand-in server and makes the account (token and user id) the active one, as sign-in does. */
fun signInOnStandIn(email: String) {
    val connection = URL(StandInServer.baseUrl() + "/Application/test-app/CreateEndUser").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.outputStream.use { it.write("""{"email":"$email","password":"Secret2026ab"}""".toByteArray()) }
    val reply = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    val context = RuntimeEnvironment.getApplication()
    val account = AccountTokens.createAccount(context, email)
    AccountTokens.saveAccessToken(context, account, reply["token"].asString)
    AccountTokens.setUserId(context, account, reply["data"].asJsonObject["userId"].asString)
    AccountTokens.setActiveAccount(context, account)
}
