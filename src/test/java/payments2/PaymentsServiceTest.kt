/*
 * Calls PaymentsService directly, without the repository, for a signed-in user at fac-riverside. A
 * manual checkout for prod-monthly is prepared and its payment then read back as Unpaid. Each
 * response is cast to ApiSuccessResponse, so an error response fails with a ClassCastException.
 */
package payments2

import app.livedata.util.ApiClientFactory
import app.resource.ApiSuccessResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.signInOnStandIn

/** A checkout through the app's PaymentsService against the stand-in pay server. */
@RunWith(RobolectricTestRunner::class)
class PaymentsServiceTest {

    @get:Rule val standIn = StandIn()


    @Test
    fun aCheckoutWithoutAPaymentStaysUnpaid() = runBlocking {
        signInOnStandIn("pay@example.org")
        val service = PaymentsService("fac-riverside", RuntimeEnvironment.getApplication(), ApiClientFactory.AppConfig("1.0", 1, false))
        val prepared = service.prepareCheckout(
            listOf("prod-monthly"), PaymentType.Manual, "EUR", emptyList(), "ok://", "ko://", "pending",
            null, "Pay", "Er", "Street 1", false, null
        ) as ApiSuccessResponse
        // The payment id sits under the body's data and result; a null at any level fails the
        // test.
        val paymentId = prepared.body.data!!.result!!.paymentId!!
        // No payment is made before asking, so the status is still Unpaid.
        assertEquals("Unpaid", (service.getPaymentStatus(paymentId) as ApiSuccessResponse).body.status)
    }
}
