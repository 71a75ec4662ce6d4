/*
 * Holds the currently selected facility as static state that any class in the process can read or
 * overwrite. storeFacility fills the id, name, chain id and linked name from profile objects, and
 * reset clears the ids and names. The query methods compare against whatever was stored last.
 * hasActiveFacility needs both the enabled flag and a non-empty chain id. A helper also shows an
 * upgrade-membership alert when the activity can still take a fragment transaction.
 */
package app.facility;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile;

import analytics.Analytics;

public class FacilitySession {

    /**
     * Starts as an empty string rather than null, so equals calls on it cannot throw.
     */
    public static String SELECTED_FACILITY_ID = "";
    public static String facilityName = "";
    public static String linkedFacilityName = "";
    public static boolean enabled = false;
    public static String SELECTED_FACILITY_CHAIN_ID = null;
    public static int retryCount = 0;
    public static int pendingCount = 0;

    private static final String DEFAULT_FACILITY_MASTER_INTJ = "bd879bcd-ae46-46d1-8f8f-25f53505e46b";

    /**
     * Leaves enabled, retryCount and pendingCount unchanged; only the selection fields return to
     * their starting values.
     */
    public static void reset() {
        SELECTED_FACILITY_ID = "";
        facilityName = "";
        SELECTED_FACILITY_CHAIN_ID = null;
        linkedFacilityName = "";
    }

    public static boolean isCurrentFacility(String facilityIdToCheck) {
        // Compares via SELECTED_FACILITY_ID.equals, so a null argument returns false.
        return SELECTED_FACILITY_ID.equals(facilityIdToCheck);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean hasActiveFacility() {
        // TextUtils.isEmpty treats both null and "" as empty, so after reset the session is never
        // active.
        return enabled && (!TextUtils.isEmpty(SELECTED_FACILITY_CHAIN_ID));
    }

    public static boolean isDefaultFacility() {
        return isDefaultFacilityId(SELECTED_FACILITY_ID);
    }

    public static boolean isDefaultFacilityId(String facilityIdToCheck) {
        return DEFAULT_FACILITY_MASTER_INTJ.equals(facilityIdToCheck);
    }

    /**
     * message doubles as the dialog's tag and its fragment-manager tag. The dialog text itself
     * comes from string resources, not from message.
     */
    public static void showUpgradeMembershipDialog(final FragmentActivity activity, String message) {
        final DialogFragment dialog = MwAlertDialog.newInstance(new MwAlertDialog.Params().setTag(message)
                .setIcon(R.drawable.ic_membership_icon)
                .setTitle(activity.getString(R.string.upgrade_membership_title))
                .setPositiveButton(activity.getString(R.string.common_ok))
                .setMessage(activity.getString(R.string.upgrade_membership_message)));

        // Skips showing when the activity is destroyed or its state is saved, since committing the
        // show transaction after onSaveInstanceState would throw.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)
                && !activity.getSupportFragmentManager().isStateSaved()) {
            dialog.show(activity.getSupportFragmentManager(), message);
        }
    }

    public static void storeFacility(FacilityPublicProfile actualFacility, FacilityPublicProfile linkedFacility) {
        Analytics.getInstance().setProperty("facilityId", actualFacility.getId());
        SELECTED_FACILITY_ID = actualFacility.getId();
        facilityName = actualFacility.getName();

        // Must be assigned before the check below, because hasActiveFacility reads SELECTED_FACILITY_CHAIN_ID.
        SELECTED_FACILITY_CHAIN_ID = actualFacility.getChainFacilityId();

        // Without an active facility or a linked profile, linkedFacilityName keeps its previous
        // value.
        if (FacilitySession.hasActiveFacility() && linkedFacility != null)
            linkedFacilityName = linkedFacility.getName();
    }
}
