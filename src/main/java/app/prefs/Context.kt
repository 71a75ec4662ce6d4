/*
 * Android Context extensions for device, permission, signing and resource queries, plus dialog and
 * navigation helpers. Named resources are looked up through getStringResource and
 * getBooleanResource, and the configuration flags build on them: getThirdPartyLoginDomain feeds
 * isThirdPartyDomain, which together with isCustomApp decides getChainId. Permission checks all go
 * through getNotGrantedPermissions, and isRooted depends on isEmulator. The dialog helpers end in
 * showDialog, which builds and shows a MaterialDialog that closes only through its buttons.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File
import java.security.MessageDigest

/**
 * Any exception here is logged and not rethrown, so callers never see a vibration failure. This
 * includes a failed cast when the service is unavailable.
 */
fun Context.vibrate(mills: Long) {
    try {
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).apply {
            // API 26 and later need a VibrationEffect, while older releases use the deprecated
            // millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrate(VibrationEffect.createOneShot(mills, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrate(mills)
            }
        }
    } catch (e: Exception) {
       logError("VIBRATOR_SERVICE error", exception = e)
    }
}

fun Context.dpToPx(dp: Int): Int {
    val density = resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density 2.75
    // gives 27.5 + 0.5 = 28.0, which becomes 28 px.
    return (dp.toFloat() * density + 0.5f).toInt()
}

fun Context.getNotGrantedPermissions(permission: Array<out String>): Array<String> {
    // Below API 23 nothing is reported as missing, so hasAllPermissions and hasPermissions return
    // true there.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val notGranted = mutableListOf<String>()
        var i = 0
        val length = permission.size

        while(i < length) {
            // Input order is kept, and a permission listed twice that is not granted appears twice
            // in the result.
            if (!isPermissionGranted(permission[i])) {
                notGranted.add(permission[i])
            }

            ++i
        }

        notGranted.toTypedArray()
    } else {
        emptyArray()
    }
}

/**
 * Returns Base64 SHA hashes of the package's signing certificates. Any exception, such as an
 * unknown package or a null signature array, is printed, and the hashes gathered so far are
 * returned, possibly none.
 */
fun Context.getSigningHashes(packageName: String = getPackageName()): List<String> {
    arrayListOf<String>().run {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo!!).run {
                    // With several signers the current signer set is hashed. With a single signer
                    // the certificate history is hashed instead, which can hold more than one
                    // certificate.
                    if (hasMultipleSigners()) {
                        apkContentsSigners
                    } else {
                        signingCertificateHistory
                    }
                }.forEach { this.add(it.hashSignature()) }
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
                    .forEach { this.add(it.hashSignature()) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }
}

fun Context.getBooleanResource(aString: String): Boolean? {
    val packageName = this.packageName
    // getIdentifier returns 0 when this package has no bool with that name, and that case maps to
    // null instead of throwing.
    val resId = resources.getIdentifier(aString, "bool", packageName)
    return if (resId != 0) resources.getBoolean(resId) else null
}

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun Context.getDimensionPixels(@DimenRes dimen: Int) = resources.getDimensionPixelSize(dimen)

/**
 * A missing resource becomes an empty string, so isThirdPartyDomain can test it without null
 * checks.
 */
fun Context.getThirdPartyLoginDomain(): String =
    getStringResource("third_party_login_domain").orEmpty()

fun Context.getChainId(): String? =
    getStringResource("chain_id").takeIf {
        // The chain id is returned only when a third-party domain is set, the app is custom and
        // the value is not blank. In every other case the result is null.
        isThirdPartyDomain() && isCustomApp() && !it.isNullOrBlank()
    }

fun Context.isCustomApp(): Boolean = getBooleanResource("is_custom_app") ?: false

fun Context.logEnable(): Boolean = getStringResource("environment")?.let {
    // Only these two environment values enable logging, and a missing resource yields false.
    it == "servicestestext" || it == "devext"
} ?: false

fun Context.screenWidth(): Int {
    val metrics = DisplayMetrics()
    (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)

    // Width in pixels of the window manager's default display.
    return metrics.widthPixels
}

private fun Signature.hashSignature(): String {
    // "SHA" is the standard Java algorithm name for SHA-1.
    val messageDigest = MessageDigest.getInstance("SHA")
    messageDigest.update(toByteArray())

    // Base64.DEFAULT adds a line terminator, so each hash string ends with a newline.
    return Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT)
}

fun Context.getStringResource(aString: String): String? {
    val packageName = this.packageName
    val resId = resources.getIdentifier(aString, "string", packageName)

    // An id of 0 means there is no string resource with that name, and that case returns null.
    return if (resId != 0) getString(resId) else null
}

fun Context.openAppSettings() =
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
        // The package-scheme URI selects this app's own details page.
        it.data = Uri.fromParts("package", packageName, null)
    })

fun Context.hasAllPermissions(vararg permission: String): Boolean {
    // If no requested permission is missing, this returns true, and an empty argument list also
    // returns true.
    return getNotGrantedPermissions(permission).isEmpty()
}

inline fun Context.hasPermissions(permission: Array<String>): Boolean {
    return getNotGrantedPermissions(permission).isEmpty()
}
/**
 * Checks is the application with [packageName] is installed.
 *
 * @param packageName the package name of the application
 *
 * @return Boolean - true if the package is found and enabled
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        // An installed but disabled app returns false. An unknown package throws, and that
        // exception is caught below.
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: Exception) {
        Log.e("isAppInstalled", "Unable to check is the $packageName is installed", e)
        false
    }
}

@SuppressLint("HardwareIds")
fun Context.isEmulator(): Boolean {
    var androidId = try {
        Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        ""
    }

    // A failed ANDROID_ID read falls back to a non-null value. So only a null ANDROID_ID or one of
    // these three product names marks the device as an emulator.
    return Build.PRODUCT == "sdk" || Build.PRODUCT == "sdk_phone_x86" || Build.PRODUCT == "google_sdk" || androidId == null
}

fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.isRooted(): Boolean {
    val isEmulator = isEmulator()
    val buildTags = Build.TAGS

    // Test-keys in the build tags count as rooted only on a device that is not an emulator.
    return if (!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
        true
    } else {
        var file: File = File("/system/app/Superuser.apk")
        // The Superuser.apk check runs on every device, but the su binary check is skipped on
        // emulators. An emulator therefore counts as rooted only when Superuser.apk exists.
        if (file.exists()) {
            return true
        } else if (!isEmulator) {
            @Suppress("SpellCheckingInspection")
            file = File("/system/xbin/su")
            return file.exists()
        } else false
    }
}

fun Context.isThirdPartyDomain(): Boolean = getThirdPartyLoginDomain().run {
    // An empty domain, or one equal to exactly com.example, counts as no third-party domain.
    isNotEmpty() && "com.example" != this
}

fun Context.openPlayStore(appPackageName: String) {
    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))

    // Check to see if any apps can handle the Intent with resolveActivity
    if (intent.resolveActivity(packageManager) == null) {
        // If no app handles the market scheme, the web store page is opened instead.
        intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
    }
    // NEW_TASK lets the intent start from a Context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
}

/**
 * Resolves the resource ids to strings and delegates to showDialog. A null title or negative
 * button id stays null, so that part is left out of the dialog.
 */
fun Context.showDialogRes(
    title: Int? = null,
    message: Int,
    positiveButton: Int,
    positiveCallback: ((MaterialDialog) -> Unit)? = null,
    negativeButton: Int? = null,
    negativeCallback: ((MaterialDialog) -> Unit)? = null
) = showDialog(title = if (title == null) null else getString(title),
    message = getString(message),
    positiveButton = getString(positiveButton),
    positiveCallback = positiveCallback,
    negativeButton = negativeButton?.let { getString(negativeButton) },
    negativeCallback = negativeCallback)

fun Context.showDialog(
    title: String? = null,
    message: String,
    positiveButton: String,
    positiveCallback: ((MaterialDialog) -> Unit)? = null,
    negativeButton: String? = null,
    negativeCallback: ((MaterialDialog) -> Unit)? = null
) = MaterialDialog(this).apply {
    // A blank title is skipped instead of being shown as an empty header.
    title?.takeIf { it.isNotBlank() }?.let { title(null, it) }
    message(null, message, null)
    // With both cancel options off, neither the back button nor an outside tap closes the dialog,
    // so only its buttons do.
    cancelable(false)
    cancelOnTouchOutside(false)
    positiveButton(null, positiveButton, positiveCallback)
    // The negative button appears only for non-blank text, and negativeCallback is dropped
    // otherwise.
    negativeButton?.takeIf { it.isNotBlank() }?.let {
        negativeButton(null, negativeButton, negativeCallback)
    }
    // The dialog is shown immediately, so the returned MaterialDialog is already visible.
    show()
}

/** [showDialog] with string resources and an OK button that runs onConfirm. */
fun Context.showAlertDialog(@StringRes title: Int, @StringRes body: Int, onConfirm: () -> Unit = {}) =
    showDialog(getString(title), getString(body), getString(android.R.string.ok), { onConfirm() })

/** [getDimensionPixels] of the fragment's context. */
fun androidx.fragment.app.Fragment.dimensionPixelSize(@DimenRes dimen: Int) = requireContext().getDimensionPixels(dimen)
