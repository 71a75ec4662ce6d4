/*
 * Loads the member's barcode and purchases when the screen opens, and shows each as it arrives. A
 * code typed into the field and a code read from a picked card picture both end in
 * onBarcodeDetected. The activity implements BarcodeListener and is handed to BarcodeProcessor. A
 * saved code is shown only after the save succeeds. Purchases are loaded in a coroutine, and the
 * list is rebuilt from scratch each time, including after a cancellation.
 */
package barcode.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.facility.FacilitySession
import app.livedata.util.getDataOrNull
import app.support.BarcodeGenerator
import barcode.BarcodeListener
import barcode.BarcodeProcessor
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.ui.paymentsRepository

/**
 * The Other menu's MEMBERSHIP at the selected club: the member's barcode (BarcodeViewModel: asked
 * for, the club issuing one when the member has none; shown as a picture and as text), which the
 * code of the member's card replaces, typed or read from a picture of the card (BarcodeProcessor);
 * and the member's purchases from the pay server, where a subscription may be cancelled.
 */
class MembershipActivity : AppCompatActivity(), BarcodeListener {

    companion object {
        /**
         * Request code that ties the picker's result in onActivityResult to a card picture; any
         * other request code is left to super.
         */
        private const val PICK_CARD = 1

        fun createIntent(context: Context): Intent = Intent(context, MembershipActivity::class.java)
    }

    /**
     * Created lazily, on first use from onCreate; ViewModelProvider(this) returns the same
     * BarcodeViewModel across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[BarcodeViewModel::class.java] }
    private val repository by lazy { paymentsRepository(this) }
    /**
     * Null until the first card picture is picked, then reused for later pictures; onDestroy stops
     * it only if it was created.
     */
    private var processor: BarcodeProcessor? = null
    /**
     * Assigned in onCreate before any observer or coroutine can write to it.
     */
    private lateinit var barcodeImage: ImageView
    private lateinit var barcodeText: TextView
    private lateinit var purchases: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_membership)
        setTitle(R.string.other_membership)
        barcodeImage = findViewById(R.id.membershipBarcodeImage)
        barcodeText = findViewById(R.id.membershipBarcodeText)
        purchases = findViewById(R.id.membershipPurchases)
        val input = findViewById<EditText>(R.id.membershipBarcodeInput)
        // The typed text is trimmed, so leading and trailing spaces are never saved as part of the
        // code.
        findViewById<Button>(R.id.membershipSaveBarcode).setOnClickListener { onBarcodeDetected(input.text.toString().trim()) }
        findViewById<Button>(R.id.membershipReadCard).setOnClickListener {
            // Any picture can be picked; the chosen one comes back to onActivityResult under
            // PICK_CARD.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_CARD)
        }
        // Only a SUCCESS result updates the view; a success without data shows the no-barcode text
        // and clears the image.
        viewModel.requestBarcode(this, FacilitySession.SELECTED_FACILITY_ID, true).observe(this) {
            if (it.status == Status.SUCCESS) showBarcode(it.data?.barcode)
        }
        // Purchases load independently of the barcode request, so either can appear first.
        showPurchases()
    }

    /** A card's code, typed or read: saved as the member's barcode at the club. */
    override fun onBarcodeDetected(value: String) {
        // Each call starts a new observation of its own save; statuses other than SUCCESS and
        // ERROR are ignored.
        viewModel.submitBarcode(this, FacilitySession.SELECTED_FACILITY_ID, value).observe(this) {
            // Shows the value that was submitted, not a value returned by the server.
            if (it.status == Status.SUCCESS) showBarcode(value)
            // The error text replaces the code text, while the previous barcode picture stays.
            if (it.status == Status.ERROR) barcodeText.text = it.getMessage()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picture = data?.data
        // A cancelled pick or a result with no picture Uri does nothing.
        if (requestCode == PICK_CARD && resultCode == RESULT_OK && picture != null) {
            // ML Kit's context is set up before the image is handed to the processor.
            MlKitContext.initializeIfNeeded(this)
            val reader = processor ?: BarcodeProcessor(this, this).also { processor = it }
            reader.processImage(InputImage.fromFilePath(this, picture))
        }
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy so the processor does not outlive the activity.
        processor?.stop()
        super.onDestroy()
    }

    private fun showBarcode(code: String?) {
        // A null code shows the placeholder text and, below, clears the picture.
        barcodeText.text = code ?: getString(R.string.membership_no_barcode)
        // Drawn as a CODE_128 bitmap, 600 by 200.
        barcodeImage.setImageBitmap(code?.let { BarcodeGenerator.generate(it, BarcodeFormat.CODE_128, 600, 200) })
    }

    /** A row per purchase: its name and state; a subscription that may be cancelled has its button. */
    private fun showPurchases() {
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // The fetch runs on the IO dispatcher; a failed result or missing data becomes an
            // empty list, which leaves the column empty.
            val list = withContext(Dispatchers.IO) { repository.getSuspendPurchaseWithHistoryList().getDataOrNull().orEmpty() }
            // Cleared first so that reloading after a cancel does not duplicate rows.
            purchases.removeAllViews()
            // Entries that have no purchase are skipped.
            for (purchase in list.mapNotNull { it.purchase }) {
                val row = LinearLayout(this@MembershipActivity)
                val text = TextView(this@MembershipActivity)
                // Missing parts are dropped, so a purchase named Gold with status active and no
                // expiry reads "Gold · active".
                text.text = listOfNotNull(purchase.name, purchase.status, purchase.expiresOn?.let { getString(R.string.membership_until, it) })
                    .joinToString(" · ")
                // Zero width with weight 1 lets the text fill the row, leaving the cancel button
                // at its own width.
                row.addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                // Compared with true because the flag is nullable; null shows no button.
                if (purchase.allowUserCancelSub == true) {
                    val cancel = Button(this@MembershipActivity)
                    cancel.setText(R.string.membership_cancel)
                    cancel.setOnClickListener {
                        lifecycleScope.launch {
                            // A null id is sent as an empty string; the list is then reloaded
                            // whatever the deletion returned.
                            withContext(Dispatchers.IO) { repository.performDeletePurchase(purchase.id.orEmpty()) }
                            showPurchases()
                        }
                    }
                    row.addView(cancel)
                }
                purchases.addView(row)
            }
        }
    }
}
