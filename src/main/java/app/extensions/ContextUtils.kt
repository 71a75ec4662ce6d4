/*
 * Picks theme colors from resources and opens web pages in Custom Tabs tinted with them. Color
 * getters that read R.bool.is_custom_app return a different color resource for the same role in a
 * custom build. Privacy and terms pages resolve a URL, then go through openUrl, which parses it
 * and calls openUri to launch. openWebLink builds its own intent instead, adding a scheme when one
 * is missing and showing a toast when no activity can handle it.
 */
package app.extensions

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabsIntent
import app.prefs.getColorCompat
import app.prefs.isThirdPartyDomain
import com.solnotor.clubcoops.R

@ColorInt
fun Context.getFacilityHeaderColor() : Int {
    val res = this
    return if (resources.getBoolean(R.bool.is_custom_app)) res.getColorCompat(R.color.color_facility_secondary) else res.getColorCompat(R.color.color_facility_primary)
}

@ColorInt
fun Context.getActionColor() : Int {
    val res = this
    return res.getColorCompat(R.color.action_colour)
}

@ColorInt
fun Context.getButtonBackgroundColor() : Int {
    val res = this
    return res.getColorCompat(R.color.tg_theme_button_background_color)
}

@ColorInt
fun Context.getPrimaryColor() : Int {
    val res = this
    return if (resources.getBoolean(R.bool.is_custom_app)) res.getColorCompat(R.color.color_facility_primary)
    else res.getColorCompat(R.color.main_colour)
}

val Context.primaryColor: Int
    @ColorInt @JvmName("primaryColor") get() = getPrimaryColor()

@ColorInt
fun Context.getBrandColor() : Int {
    val res = this
    return if (resources.getBoolean(R.bool.is_custom_app)) res.getColorCompat(R.color.main_colour) else res.getColorCompat(R.color.accent_colour)
}

@ColorInt
fun Context.getSecondaryColor() : Int {
    val res = this
    return if (resources.getBoolean(R.bool.is_custom_app)) res.getColorCompat(R.color.color_facility_secondary) else res.getColorCompat(R.color.accent_colour)
}

val Context.secondaryColor: Int
    @ColorInt @JvmName("secondaryColor") get() = getSecondaryColor()

@ColorInt
fun Context.getHighlightColor() : Int {
    val res = this
    return if (resources.getBoolean(R.bool.is_custom_app)) res.getColorCompat(R.color.accent_colour) else res.getColorCompat(R.color.main_colour)
}

fun Context.isCustomTabAvailable() : Boolean {
    val context = this
    return context.isThirdPartyDomain()
}

fun Context.openWebLink(url: String, showTitle: Boolean = true) {
    val context = this
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(context.getPrimaryColor())
    builder.setSecondaryToolbarColor(context.getSecondaryColor())
    builder.enableUrlBarHiding()
    builder.setShowTitle(showTitle)
    val intent = builder.build()
    // A null packageManager leaves activities null, and the size check below then counts it as
    // zero.
    val activities = context.packageManager?.queryIntentActivities(intent.intent, 0)
    var safeUrl = url
    // URLs without a scheme are opened as plain http
    if (!safeUrl.startsWith("http://") && !safeUrl.startsWith("https://")) {
        safeUrl = "http://$url"
    }
    // The URL launches only when at least one activity matches; with none, a short toast is shown
    // instead.
    if (activities?.size ?: 0 > 0) {
        intent.launchUrl(context, Uri.parse(safeUrl))
    }
    else {
        Toast.makeText(context, R.string.unable_open_link, Toast.LENGTH_SHORT).show()
    }
}

fun Context.openPrivacyPolicy(customUrl: String? = null) {
    val context = this
    val defaultPrivacyUrl = context.getString(R.string.login_signup_policy_url_privacy)
    val thirdPartyUrl = context.getString(R.string.third_party_privacy_url)
    // A null or blank custom URL falls back to the third-party URL, and a blank third-party URL
    // falls back to the default privacy URL.
    val finalUrl = customUrl?.takeIf { it.isNotBlank() } ?:
    thirdPartyUrl.takeIf { it.isNotBlank() } ?:
    defaultPrivacyUrl
    context.openUrl(finalUrl)
}

fun Context.openTermsAndConditions(customUrl: String?) {
    val context = this
    val defaultTermsUrl = context.getString(R.string.login_signup_policy_url_conditions)
    val thirdPartyUrl = context.getString(R.string.third_party_terms_cond_url)
    // Uses the same fallback order as the privacy policy: custom URL, then third-party URL, then
    // the default terms URL.
    val finalUrl = customUrl?.takeIf { it.isNotBlank() } ?:
    thirdPartyUrl.takeIf { it.isNotBlank() } ?:
    defaultTermsUrl
    context.openUrl(finalUrl)
}

fun Context.openUri(uri: Uri) {
    val context = this
    CustomTabsIntent.Builder()
            .setToolbarColor(context.getPrimaryColor())
            .setShowTitle(true)
            .build()
            .launchUrl(context, uri)
}
fun Context.openUrl(string: String) {
    val context = this
    val uri = Uri.parse(string)
    context.openUri(uri)
}
