package app.nfc

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resource.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.scan.ScanViewModel

/**
 * Base of the NFC scan fragment. It shares the host activity's ScanViewModel, where the scan
 * results go, and loads the signed-in user's profile that the tag messages carry. The host
 * starts and stops the scanning.
 */
abstract class BaseNfcFragment : Fragment() {

    /** Null while the fragment is not attached. */
    protected val scanViewModel: ScanViewModel?
        get() = activity?.let { ViewModelProvider(it)[ScanViewModel::class.java] }

    /** Null until the profile has loaded. */
    protected var userProfile: UserProfile? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        scanViewModel?.loadUserProfile(context)?.observe(this, object : ResourceObserver<UserProfile>() {
            override fun onSuccess(data: UserProfile) {
                userProfile = data
            }
        })
    }

    abstract fun startNfcScanning()

    abstract fun stopNfcScanning()
}
