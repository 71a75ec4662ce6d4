/*
 * Runs PaymentsRepository over a real PaymentsService and PaymentsStorage against the StandIn
 * rule's server for fac-riverside. Products are fetched and one is read back by id, then a
 * prepared manual checkout is reported unpaid. Each step unwraps with getDataOrNull()!!, so an
 * error result fails the test at that call.
 */
package payments

import app.livedata.util.ApiClientFactory
import app.livedata.util.getDataOrNull
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payments2.PaymentsService
import testsupport.StandIn
import testsupport.signInOnStandIn

/** The pay job through PaymentsRepository: a facility's products are kept, a checkout stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaymentsRepositoryTest {

    @get:Rule val standIn = StandIn()


    @Test
    fun productsAreStoredAndACheckoutStaysUnpaid() = runBlocking {
        signInOnStandIn("repo-pay@example.org")
        val context = RuntimeEnvironment.getApplication()
        val storage = PaymentsStorage(context)
        val repository = PaymentsRepository(
            storage, PaymentsService("fac-riverside", context, ApiClientFactory.AppConfig("1.0", 1, false))
        )

        // Ids are sorted before comparing, so the order the server returns them in does not
        // matter.
        val products = repository.getProducts(ExecutionMode.InClub, "cls-yoga", EntityType.CalendarEvent, null, 0, 10, 10, null)
            .getDataOrNull()!!
        // Only the facility's own products, and the same ones are now stored.
        assertEquals(listOf("prod-10-classes", "prod-monthly"), products.map { it.id }.sorted())
        // Read back by id through getLocalProduct, the monthly product carries its name.
        assertEquals("Monthly membership", repository.getLocalProduct("prod-monthly").getDataOrNull()!!.name)

        val prepared = repository.prepareCheckout(
            listOf("prod-monthly"), PaymentType.Manual, "EUR", emptyList(), "ok://", "ko://", "pending",
            null, "Pay", "Er", "Street 1", false, null
        ).getDataOrNull()!!
        // The payment id comes from the prepared checkout's result; nothing is paid in between, so
        // the status asked for right after is Unpaid.
        assertEquals("Unpaid", repository.getPaymentStatus(prepared.result!!.paymentId!!).getDataOrNull()!!.status)
    }
}
