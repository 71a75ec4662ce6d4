/*
 * Drives the payment screens from the Other tab of HomeActivity as a member of fac-riverside. Each
 * Activity is built by hand from the Intent the previous one started, so the flow moves from Home
 * to ProductsActivity, CheckoutActivity or MembershipActivity one step at a time. Asynchronous
 * loads are awaited with waitFor, and results are checked both on screen and in StandInServer's
 * store, where purchases and saved payment methods live. The helpers find entries by their visible
 * texts through AppLaunch.texts.
 */
package payments.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.VersionInfo
import app.user.remote.UserService
import barcode.ui.BarcodeViewModel
import barcode.ui.MembershipActivity
import com.google.gson.JsonParser
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.v2.features.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.await
import testsupport.waitFor

/** The Other menu's payment entries, as a member of Riverside opens them. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    private val app = RuntimeEnvironment.getApplication()

    /** The Other tab's entry [title] opened: the screen it starts. */
    private fun openFromOther(title: String): android.content.Intent {
        // A new HomeActivity is built on each call, opened on the OTHER tab, so every entry comes
        // from a fresh screen.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomeActivity.OTHER)).setup().get()
        // the payment entries show once the pay server says that the club sells
        waitFor { AppLaunch.texts(home.findViewById(R.id.homeTabScreens)).any { it.startsWith(title) } }
        // The Intent the click starts is taken from the shadow and returned for the caller to
        // build into its Activity.
        row(home.findViewById(R.id.homeTabScreens), title).performClick()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Looks only at direct children of root and matches by prefix, so a title also matches a
     * longer label; first throws if no child matches.
     */
    private fun row(root: ViewGroup, text: String): View =
        (0 until root.childCount).map { root.getChildAt(it) }.first { view -> AppLaunch.texts(view).any { it.startsWith(text) } }

    /** A list's rows once it shows [count] of them. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        waitFor {
            // Measured and laid out on every try, because childCount only counts rows created by a
            // layout pass, so rows whose data arrived since the last try show up.
            list.measure(1000, 2000); list.layout(0, 0, 1000, 2000)
            // An exact count is awaited, so a list showing more rows than expected never satisfies
            // the wait.
            list.childCount == count
        }
        return (0 until count).map { list.getChildAt(it) }
    }

    @Test
    fun packsAndSubscriptionsAreSoldAndAMonthsCheckoutWithACouponStaysUnpaid() {
        AppLaunch.signUp("shop@club.test")
        // The user id is looked up in the server's store by the email just signed up; it keys the
        // saved payment method and later the purchases.
        val userId = StandInServer.store().userByEmail("shop@club.test").id
        // a card the member saved at the payment provider, which is not served: the test saves it
        StandInServer.store().paymentMethods[userId] = mutableListOf(JsonParser.parseString(
            """{"id":"pm-1","type":"card","default":true,"details":{"brand":"visa","last4":"4242","expiration_month":"8","expiration_year":"28"}}""").asJsonObject)

        val credit = Robolectric.buildActivity(ProductsActivity::class.java, openFromOther("Credit")).setup().get()
        // The Credit entry lists one product, the pack, and Subscriptions one, the monthly
        // membership.
        val pack = rows(credit.findViewById(R.id.productList), 1).single()
        assertEquals("10 classes", pack.findViewById<TextView>(R.id.titleTextView).text.toString())
        val subscriptions = Robolectric.buildActivity(ProductsActivity::class.java, openFromOther("Subscriptions")).setup().get()
        val month = rows(subscriptions.findViewById(R.id.productList), 1).single()
        assertEquals("Monthly membership", month.findViewById<TextView>(R.id.titleTextView).text.toString())

        month.performClick()
        // Clicking the product row started CheckoutActivity from the subscriptions screen; that
        // Intent is built into the checkout screen.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(subscriptions).nextStartedActivity).setup().get()
        val card = rows(checkout.findViewById(R.id.checkoutMethods), 1).single()
        // The method's title shows brand visa and last4 4242 from the stored JSON.
        assertEquals("visa •••• 4242", card.findViewById<TextView>(R.id.titleView).text.toString())
        // The card is picked before the coupon and the payment.
        card.performClick()
        checkout.findViewById<EditText>(R.id.checkoutCoupon).setText("WELCOME10")
        checkout.findViewById<Button>(R.id.checkoutApplyCoupon).performClick()
        // After the coupon the summary grows to four rows, each holding a single text.
        val lines = rows(checkout.findViewById(R.id.checkoutSummary), 4).map { AppLaunch.texts(it).single() }
        // Worked numbers: WELCOME10 takes €4.50 off the €45.00 month, which is 10%, leaving
        // €40.50.
        assertEquals(listOf("Monthly membership", "Gym floor and classes, renews monthly", "€45.00", "Coupon WELCOME10: €4.50 off, €40.50 to pay"), lines)

        checkout.findViewById<Button>(R.id.checkoutPay).performClick()
        val status = checkout.findViewById<TextView>(R.id.checkoutStatus)
        // The status text stays empty until the pay call answers.
        waitFor { status.text.isNotEmpty() }
        assertEquals("Payment: Unpaid", status.text.toString())
        // The server's store holds one purchase for the member, the month, also Unpaid, so the
        // screen's status matches what was recorded.
        assertEquals(listOf("prod-monthly" to "Unpaid"), StandInServer.store().purchasesOf(userId).map { it.productId to it.status })
    }

    @Test
    fun aCouponForAnotherProductIsRefused() {
        AppLaunch.signUp("pack@club.test")
        val credit = Robolectric.buildActivity(ProductsActivity::class.java, openFromOther("Credit")).setup().get()
        // The only Credit product, the pack, is opened in checkout.
        rows(credit.findViewById(R.id.productList), 1).single().performClick()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(credit).nextStartedActivity).setup().get()
        // Waiting for the three rows first makes the coupon apply after the product is shown.
        rows(checkout.findViewById(R.id.checkoutSummary), 3)
        checkout.findViewById<EditText>(R.id.checkoutCoupon).setText("WELCOME10")
        checkout.findViewById<Button>(R.id.checkoutApplyCoupon).performClick()
        val line = rows(checkout.findViewById(R.id.checkoutSummary), 4).last()
        // The same WELCOME10 code accepted for the month is refused for the pack; the refusal
        // takes the fourth row, where the discount line goes otherwise.
        assertEquals("Coupon WELCOME10 is not valid for this product", AppLaunch.texts(line).single())
    }

    @Test
    fun theMembershipShowsTheClubsBarcodeTakesTheCardsCodeAndCancelsTheSubscription() {
        AppLaunch.signUp("card@club.test")
        // Joining fac-riverside through UserService comes before the purchase and the membership
        // screen.
        UserService(app, VersionInfo).joinFacility("fac-riverside", emptyMap())
        // a month bought earlier
        runBlocking {
            // An Automatic checkout for prod-monthly, made straight through the repository, gives
            // the membership screen one purchase to list.
            paymentsRepository(app).prepareCheckout(listOf("prod-monthly"), PaymentType.Automatic, "EUR", emptyList(), "ok://", "ko://",
                "pending", null, "Ada", "", "", false, null)
        }

        val membership = Robolectric.buildActivity(MembershipActivity::class.java, openFromOther("Membership")).setup().get()
        val code = membership.findViewById<TextView>(R.id.membershipBarcodeText)
        // the club issues the member a barcode, shown as a picture too
        waitFor { code.text.matches(Regex("\\d{12}")) }
        assertNotNull(membership.findViewById<ImageView>(R.id.membershipBarcodeImage).drawable)
        membership.findViewById<EditText>(R.id.membershipBarcodeInput).setText("CARD-0042")
        // Saving replaces the shown code with the typed one.
        membership.findViewById<Button>(R.id.membershipSaveBarcode).performClick()
        waitFor { code.text.toString() == "CARD-0042" }
        // Asked again through BarcodeViewModel for fac-riverside, the code comes back as the saved
        // CARD-0042, not the issued one.
        assertEquals("CARD-0042", BarcodeViewModel().requestBarcode(app, "fac-riverside", true).await().data!!.barcode)

        val purchases = membership.findViewById<LinearLayout>(R.id.membershipPurchases)
        waitFor { purchases.childCount == 1 }
        assertEquals(listOf("Monthly membership · Unpaid", "Cancel subscription"), AppLaunch.texts(purchases))
        (purchases.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // This waitFor form returns the texts that met the condition, so the assertion reads the
        // same snapshot that was awaited.
        val shown = waitFor({ AppLaunch.texts(purchases) }) { it.singleOrNull()?.contains("Canceled") == true }
        // The row turns to Canceled with an end date after until; the message shows the actual
        // text on failure.
        assertTrue(shown.single(), shown.single().startsWith("Monthly membership · Canceled · until "))
    }
}
