/*
 * Shows a contact form in a dialog, fills its country spinner from one HomeViewModel call and
 * posts the form through another when Send is tapped. A failed send keeps the dialog open with the
 * button enabled again so the user can retry. A success dismisses it. The description handed in
 * before showing survives re-creation through the saved-state bundle.
 */
package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.extensions.homeViewModel
import app.facility.FacilitySession
import com.solnotor.mywellness.sdk.android.arch.core.Status
import app.result.Success
import com.solnotor.clubcoops.R

/**
 * The lead-generation form that the "Buy" tile (LeadGenerationFragment) opens: the sharing page's
 * description, then e-mail, phone, country, notes and the marketing consent, sent to the selected
 * facility through the home screen's HomeViewModel (submitContactForm). The countries come from
 * HomeViewModel.getCountryInfoList.
 */
class BuySolnotorDialog : DialogFragment() {

    /**
     * Empty until setDescriptionSharingPage is called; after re-creation, onCreate restores it
     * from the saved state.
     */
    private var descriptionSharingPage: String = ""

    fun setDescriptionSharingPage(description: String) {
        descriptionSharingPage = description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved key the current value stays, which is empty on a fresh instance.
        savedInstanceState?.getString(KEY_DESCRIPTION_SHARING_PAGE)?.let { descriptionSharingPage = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DESCRIPTION_SHARING_PAGE, descriptionSharingPage)
    }

    private companion object {
        const val KEY_DESCRIPTION_SHARING_PAGE = "descriptionSharingPage"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_buy_solnotor, container, false)
        val description = root.findViewById<TextView>(R.id.buyDescription)
        val email = root.findViewById<EditText>(R.id.buyEmail)
        val phone = root.findViewById<EditText>(R.id.buyPhone)
        val country = root.findViewById<Spinner>(R.id.buyCountry)
        val notes = root.findViewById<EditText>(R.id.buyNotes)
        val marketing = root.findViewById<CheckBox>(R.id.buyMarketing)
        val message = root.findViewById<TextView>(R.id.buyMessage)
        val send = root.findViewById<Button>(R.id.buySend)
        // onCreateView runs after onCreate, so this already shows any restored description.
        description.text = descriptionSharingPage

        // The countries by their two-letter code; none is chosen until the list has come.
        val countries = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item)
        country.adapter = countries
        // Each success clears the spinner and refills it, so a repeated emission never doubles the
        // list; countries without a two-letter code are dropped.
        homeViewModel().getCountryInfoList(requireContext()).observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                countries.clear()
                countries.addAll(result.data.mapNotNull { it.twoLetterISOCountryName })
            }
        }

        send.setOnClickListener {
            val mail = email.text.toString().trim()
            val phoneNumber = phone.text.toString().trim()
            // Email and phone are trimmed first, so spaces alone count as empty; at least one of
            // the two is needed, and notes are optional.
            if (mail.isEmpty() && phoneNumber.isEmpty()) {
                message.setText(R.string.lead_form_contact_required)
                return@setOnClickListener
            }
            // Blocks a second submit while the request runs; only an ERROR turns it back on.
            send.isEnabled = false
            // With no country chosen yet, for example before the list has arrived, an empty
            // country is sent; notes go untrimmed.
            homeViewModel().submitContactForm(requireContext(), marketing.isChecked, FacilitySession.SELECTED_FACILITY_ID,
                mail, phoneNumber, (country.selectedItem as? String).orEmpty(), notes.text.toString())
                .observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            message.setText(R.string.lead_form_sent)
                            // dismissAllowingStateLoss does not throw if the state was already
                            // saved when the answer arrives.
                            dismissAllowingStateLoss()
                        }
                        Status.ERROR -> {
                            send.isEnabled = true
                            // The server's message is shown when it has text; otherwise the
                            // generic error.
                            message.text = resource.getMessage()?.takeIf { it.isNotBlank() } ?: getString(R.string.errorGeneric)
                        }
                        else -> {}
                    }
                }
        }
        return root
    }
}
