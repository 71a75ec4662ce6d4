/*
 * Scans QR and Data Matrix codes with the back camera and turns the first decoded value into a
 * facility, then hands control to the hosting activity's navigator. The detector posts each
 * decoded string into a LiveData. Its observer first asks the view model to resolve the string as
 * a QR URL, and if no facility id comes back, it reads a facilityId query parameter from a
 * Firebase dynamic link instead. Both paths share the isResolving flag, so further detections are
 * ignored until a lookup succeeds or its error dialog is confirmed.
 */
package app.facilitycode

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.livedata.util.getDataOrNull
import app.livedata.util.getOrThrow
import app.livedata.util.isSuccess
import app.livedata.util.observeOnceRaw
import app.prefs.showAlertDialog
import app.result.Result
import analytics.sendEvent
import navigation.FacilityCodeNavigator
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import java.io.IOException
import deeplink.DeepLinkHelper
import app.prefs.logDebug
import progress.dismissProgressDialog
import progress.showProgressDialog
import ui.binding.SurfaceLayoutBinding
import facility.DrawableIds
import facility.FacilityCodeViewModel
import facility.LayoutIds
import facility.StringIds

class FacilityCodeFragment : Fragment() {
    companion object {
        fun create(): FacilityCodeFragment = FacilityCodeFragment()
    }

    /**
     * Scoped to the activity, so the fragment shares the view model instance with the host and
     * with other fragments that ask the same provider.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(FacilityCodeViewModel::class.java) }

    private lateinit var binding: SurfaceLayoutBinding

    private lateinit var navigator: FacilityCodeNavigator

    private lateinit var cameraSource: CameraSource

    private lateinit var requestCameraPermission: ActivityResultLauncher<String>

    /**
     * Carries decoded barcode text from the detector thread to the main thread, where
     * processScanResult runs.
     */
    private val scanResultLiveData = MutableLiveData<String>()

    /**
     * Set when a resolution starts. Cleared by showScanError, either at once or when its dialog is
     * confirmed, and by onQrCodeResolved before it falls back to the URL path.
     */
    private var isResolving = false

    /**
     * Called when a facility id is resolved from a QR scan.
     * Looks up the facility by ID and navigates to facility home, or shows the scan error if none is found.
     */
    private fun lookupFacility(facilityId: String) {
        // This observer is not a one-shot observer, so every emission of the returned LiveData
        // triggers the found or not-found branch again.
        viewModel.getFacilityById(requireContext(), facilityId).observe(viewLifecycleOwner) { result ->
            val facility = result.getDataOrNull()
            if (facility != null) {
                requireContext().sendEvent("facilityCodeByQrCode")
                // Passing false only dismisses the progress dialog and clears isResolving before
                // navigation.
                showScanError(false)
                DeepLinkHelper.saveFacilityCode(requireContext(), facilityId)
                navigator.onFacilityFound()
            } else {
                showScanError(true)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun setupBarcodeScanner() {
        val detector = BarcodeDetector.Builder(requireActivity().applicationContext)
                .setBarcodeFormats(Barcode.QR_CODE or Barcode.DATA_MATRIX).build()

        cameraSource = CameraSource.Builder(requireActivity().applicationContext, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(15f)
                .setAutoFocusEnabled(true)
                .setRequestedPreviewSize(180, 180)
                .build()

        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                // Only the first detected item is reported. If a frame yields nothing, no value is
                // posted.
                val barcodes: SparseArray<Barcode> = detections?.detectedItems ?: SparseArray()
                if (barcodes.size() > 0) {
                    // postValue is used because detections arrive off the main thread.
                    scanResultLiveData.postValue(barcodes.valueAt(0).displayValue)
                }
            }
        })
    }

    private fun setupCameraPreview() {
        // The launcher's callback starts the camera once the user grants permission, so
        // onCameraPermissionResult and surfaceCreated are the two places where the camera starts.
        requestCameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onCameraPermissionResult(it)
        }

        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    // cameraSource is assigned in setupBarcodeScanner, which runs after this
                    // method. That works only because the surface is created later, after
                    // onViewCreated returns.
                    if (ContextCompat.checkSelfPermission(activity!!.applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestCameraPermission.launch(Manifest.permission.CAMERA)
                    } else
                        cameraSource.start(binding.surfaceView.holder)
                } catch (e: IOException) {
                    // Only IOException is caught here, while onCameraPermissionResult catches
                    // every exception.
                    logDebug("Camera source not available.")
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }
        })
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            try {
                cameraSource.start(binding.surfaceView.holder)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), StringIds.camera_not_available_message, Toast.LENGTH_SHORT).show()
            }
        } else {
            // After a denial, a false result here is treated as permanent, which is what the log
            // lines below record.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                logDebug("Manifest.permission.CAMERA NOT permanently denied")
                onCameraDenied()
            } else {
                logDebug("Manifest.permission.CAMERA permanently denied")
                onCameraDenied(true)
            }
        }
    }

    // No action is taken on a denied camera permission.
    private fun onCameraDenied(permanentlyDenied: Boolean = false) {
    }

    private fun processScanResult(scannedString: String?) {
        scannedString?.let {
            // A repeat detection while a lookup is in progress is dropped here.
            if (isResolving)
                return
            isResolving = true
            viewModel.resolveQrUrl(requireContext(), it).observeOnceRaw(this) { result ->
                onQrCodeResolved(it, result)
            }
        } ?: fetchFacilityFromUrl(scannedString)
    }

    private fun fetchFacilityFromUrl(scannedString: String?) {
        if (isResolving)
            return

        isResolving = true
        // Every outcome of this path ends in showScanError, and that call dismisses this progress
        // dialog.
        requireActivity().showProgressDialog()

        val scannedUrl = try {
            Uri.parse(scannedString)
        } catch (e: Exception) {
            null
        }

        scannedUrl?.let {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(scannedUrl)
                    .addOnSuccessListener { pendingDynamicData ->
                        if (isAdded && context != null && activity != null) {
                            val facilityId = pendingDynamicData?.getLink()?.getQueryParameter("facilityId")
                            if (facilityId != null)
                                lookupFacility(facilityId)
                            else
                                showScanError(true)
                        }
                    }
                    .addOnFailureListener { e ->
                        onUrlFetchFailed(e)
                    }
        } ?: showScanError(true)
    }

    private fun onUrlFetchFailed(e: Exception) {
        // The same attachment check as the success listener applies here, because this callback
        // can also arrive late.
        if (isAdded && context != null && activity != null) {
            showScanError(true)
        }
    }

    private fun onQrCodeResolved(scannedString: String, value: Result<BaseResponse<QrCodeResponse>>) {
        when {
            // Success alone is not enough. The response must also carry a facility id, otherwise
            // the URL fallback runs.
            value.isSuccess() && value.getOrThrow().data?.facilityId != null -> {
                lookupFacility(value.getOrThrow().data!!.facilityId!!)
            }
            else -> {
                // The flag has to be cleared first, because fetchFacilityFromUrl returns early
                // while isResolving is set.
                isResolving = false
                fetchFacilityFromUrl(scannedString)
            }
        }
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onLeftButtonClick(v: View) {
        navigator.onPrimaryAction()
    }

    private fun onRightButtonClick(v: View) {
        navigator.onSecondaryAction()
    }

    private fun showScanError(showDialog: Boolean) {
        requireActivity().dismissProgressDialog()
        if (showDialog) {
            // With the dialog shown, isResolving stays set until the user confirms, so scanning
            // stays paused while the error is on screen.
            requireActivity().showAlertDialog(title = StringIds.scan_connection_error, body = StringIds.scan_error_message, onConfirm = {
                isResolving = false
            })
        } else
            isResolving = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.barcode_scanner, container, false).also {
            binding = SurfaceLayoutBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This cast throws if the host activity does not implement FacilityCodeNavigator.
        navigator = activity as FacilityCodeNavigator

        binding.toolbar.apply {
            setNavigationIcon(DrawableIds.backbutton)
            setNavigationOnClickListener(::onBackClicked)
        }

        binding.button.setOnClickListener(::onLeftButtonClick)
        binding.textView.setOnClickListener(::onRightButtonClick)

        // Because the observer is tied to the view lifecycle, scan results posted after the view
        // is destroyed do not reach processScanResult.
        scanResultLiveData.observe(viewLifecycleOwner) {
            processScanResult(it)
        }

        setupCameraPreview()

        setupBarcodeScanner()
    }

    override fun onDestroyView() {
        // Releasing the camera source also releases its detector.
        cameraSource.release()
        // The camera is released before the view goes away. The surface callback has already
        // stopped it by then.
        super.onDestroyView()
    }
}
