package payments2

import app.account.AccountTokens
import app.livedata.util.ApiClientFactory
import app.resource.ApiSuccessResponse
import com.google.gson.JsonParser
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** A checkout through the app's PaymentsService against the stand-in pay server. */
@RunWith(RobolectricTestRunner::class)
class PaymentsServiceTest {

    private fun signIn(email: String) {
        val connection = URL(StandInServer.baseUrl() + "/Application/test-app/CreateEndUser").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"email":"$email","password":"Secret2026ab"}""".toByteArray()) }
        val token = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["token"].asString
        val context = RuntimeEnvironment.getApplication()
        val account = AccountTokens.createAccount(context, email)
        AccountTokens.saveAccessToken(context, account, token)
        AccountTokens.setActiveAccount(context, account)
    }

    @Test
    fun aCheckoutWithoutAPaymentStaysUnpaid() = runBlocking {
        signIn("pay@example.org")
        val service = PaymentsService("fac-riverside", RuntimeEnvironment.getApplication(), ApiClientFactory.AppConfig("1.0", 1, false))
        val prepared = service.prepareCheckout(
            listOf("prod-monthly"), PaymentType.Manual, "EUR", emptyList(), "ok://", "ko://", "pending",
            null, "Pay", "Er", "Street 1", false, null
        ) as ApiSuccessResponse
        val paymentId = prepared.body.data!!.result!!.paymentId!!
        assertEquals("Unpaid", (service.getPaymentStatus(paymentId) as ApiSuccessResponse).body.status)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
