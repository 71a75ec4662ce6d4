/*
 * Fragment screen where the user types a facility code and submits it for lookup. The toolbar
 * search item and the keyboard's Enter or Done action both go through submitFacilityCode, which
 * ignores blank text, and then through lookupFacility, which shows a progress dialog while the
 * view model's result is observed. When a facility is found, its id is stored through
 * DeepLinkHelper and the navigator is told; when none is found, an error dialog is shown. The
 * hosting activity must implement FacilityCodeNavigator, which also handles the two buttons.
 */
package facilitycode

import analytics.sendEvent
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ui.binding.FormLayoutBinding
import deeplink.DeepLinkHelper
import dialogs.showDialogRes
import facility.DrawableIds
import facility.FacilityCodeViewModel
import facility.LayoutIds
import facility.MenuIds
import facility.StringIds
import facility.ViewIds
import navigation.FacilityCodeNavigator
import observers.observeResult
import progress.dismissProgressDialog
import progress.showProgressDialog
import results.dataOrNull

////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 The [Fragment] for facility-code entry and lookup.
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
class FacilityCodeFragment : Fragment() {


    /////////////////////////////////////////////////////////////////////////////////////////
///  Fields
/////////////////////////////////////////////////////////////////////////////////////////

    private val viewModel : FacilityCodeViewModel by lazy {
        // Scoped to the activity, so this fragment shares one FacilityCodeViewModel instance with
        // anything else that requests it from the same activity.
        ViewModelProvider(requireActivity()).get(FacilityCodeViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated by casting the activity, so onViewCreated must run before any
     * click handler uses it.
     */
    private lateinit var navigator : FacilityCodeNavigator
    private lateinit var binding : FormLayoutBinding


/////////////////////////////////////////////////////////////////////////////////////////
///  Methods
/////////////////////////////////////////////////////////////////////////////////////////

    private fun lookupFacility(facilityCode : String) {
        requireActivity().showProgressDialog()
        val controller = this

        // The observer is registered with this fragment as its owner, and the progress dialog is
        // dismissed on every emitted result before success or failure is checked.
        viewModel.lookupFacility(requireContext(), facilityCode).observeResult(controller) {
            requireActivity().dismissProgressDialog()

            val facility = it.dataOrNull

            // A null data value covers any result that carries no facility, and it is reported to
            // the user as a bad access code.
            if (facility == null)
                requireContext().showDialogRes(titleRes = StringIds.bad_access_code_title,
                                               messageRes = StringIds.bad_access_code_message)
            else {
                requireContext().sendEvent("facilityCodeByAccessCode")
                // A facility with a null id stores an empty string as its id.
                DeepLinkHelper.setFacilityId(requireContext(), facility.id ?: "")
                navigator.onFacilityFound()
            }
        }
    }


    private fun submitFacilityCode() {
        // Whitespace-only text counts as blank and is not submitted.
        binding.editText.text?.let { text ->
            if (!text.isBlank())
                lookupFacility(text.toString())
        }
    }

    private fun onBackClick(view : View) = requireActivity().onBackPressed()

    private fun onSearchMenuClick(item : MenuItem) : Boolean {
        submitFacilityCode()
        return true
    }


    private fun onLeftButtonClick(view : View) {
        navigator.onPrimaryAction()
    }


    private fun onRightButtonClick(view : View) {
        navigator.onSecondaryAction()
    }


    private fun onEditorAction(view : TextView, actionId : Int, event : KeyEvent?) : Boolean {
        // Submits once on a hardware Enter key down or the IME Done action; the event is null for
        // IME actions, hence the safe call.
        if (((event?.keyCode == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) &&
            (event == null || event.action == KeyEvent.ACTION_DOWN))
            submitFacilityCode()

        // Returning false leaves the action unconsumed, so the editor still applies its default
        // handling for it.
        return false
    }


/////////////////////////////////////////////////////////////////////////////////////////
///  Overrides
/////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?
    ) : View =
            inflater.inflate(LayoutIds.fragment_facility_code, container, false).also { view ->
                binding = FormLayoutBinding.bind(view)
            }


    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails with an exception if the hosting activity does not implement FacilityCodeNavigator
        // or is null.
        navigator = activity as FacilityCodeNavigator

        with(binding) {
            toolbar.apply {
                setNavigationIcon(DrawableIds.ic_arrow_back)
                setNavigationOnClickListener(::onBackClick)
                inflateMenu(MenuIds.menu_facility_code)
                // The safe call skips the listener if the inflated menu has no search item.
                menu.findItem(ViewIds.action_search)?.setOnMenuItemClickListener(::onSearchMenuClick)
            }

            button.setOnClickListener(::onLeftButtonClick)
            textView.setOnClickListener(::onRightButtonClick)
            // Sets the code entry's text size to 30 scaled pixels, so it follows the user's
            // font-scale setting.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
            editText.setOnEditorActionListener(::onEditorAction)
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////
///  Companion Methods
/////////////////////////////////////////////////////////////////////////////////////////

    companion object {
        fun newInstance() = FacilityCodeFragment()
    }
}
