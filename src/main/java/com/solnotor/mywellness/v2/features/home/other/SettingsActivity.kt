/*
 * Shows one level of a settings tree as a vertical list of views built in code. onCreate asks
 * MyMovementProvider for the Other feature and requests its item tree; ItemsObserver searches the
 * whole tree for the id in the intent extra itemId, titles the toolbar with that item and renders
 * its children, or finishes when nothing matches. When any child is a switch, notification
 * preferences are fetched from the user repository first and ResultMapObserver renders the
 * children instead. Switch states live in the data_store SharedPreferences keyed by item id; a
 * toggle marks the screen changed so onPause asks the repository to save, and other taps go back
 * to the feature by item id.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import binding.OtherBinding
import app.cache.ChallengeCache
import app.livedata.util.observeOnceRaw
import extensions.applyIconStyle
import extensions.applySwitchStyle
import app.prefs.getColorCompat
import app.prefs.ViewUtils
import app.prefs.getDimensionPixels
import app.prefs.isThirdPartyDomain
import app.resource.Resource
import app.resource.ResourceObserver
import app.support.VersionInfo
import app.theme.view.applyTextStyle
import app.theme.view.applyThemeType
import app.user.remote.UserService
import app.user2.MyWellnessUserRepository
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsHelper
import app.ui.base.BaseActivity
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.Locale
import modules.MyMovementProvider
import appinfo.AppInfo
import utils.LightDarkUtils

class SettingsActivity : BaseActivity() {

    /**
     * Built on first use by getSettingsComponent and reused for the rest of the activity's life.
     */
    private var settingsComponent: MyWellnessUserRepository? = null
    private var otherFeature: OtherInterface? = null
    /**
     * Set by loadItems before the preference fetch; ResultMapObserver renders its children, or
     * finishes the screen while it is still null.
     */
    private var parentItem: OtherInterface.Item? = null

    private var otherItems: LiveData<Resource<MutableList<OtherInterface.Item>>>? = null

    private val itemsObserver = ItemsObserver()
    private val resultObserver = ResultMapObserver()
    /**
     * Stays null until loadItems runs; switch rendering and toggling dereference it with !!, which
     * holds because switches are only rendered after loadItems.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Set by any switch toggle and never cleared here, so once true every later onPause triggers a
     * save.
     */
    private var settingsChanged = false

    private lateinit var lightDarkUtils: LightDarkUtils
    private lateinit var binding: OtherBinding

    /** The health platform an entry connected (Other); its permission result is handed back to it. */
    internal var integrations: IntegrationsHelper? = null

    companion object {
        /**
         * A result arriving with this request code makes the screen read its item tree again.
         */
        private const val OTHER_REQUEST_CODE = 1001
    }

    /**
     * Passing true to getNotificationPreferences; the switches take their state from
     * SharedPreferences, and the fetch only decides when resultObserver renders the children of
     * parent.
     */
    private fun loadItems(parent: OtherInterface.Item) {
        parentItem = parent
        preferences = getSharedPreferences("data_store", Context.MODE_PRIVATE)
        getSettingsComponent(this).getNotificationPreferences(true).observe(this, resultObserver)
    }

    /**
     * The repository is given the application context, not the activity; the !! throws if that
     * context is null.
     */
    private fun getSettingsComponent(context: Context): MyWellnessUserRepository {
        return settingsComponent
            ?: synchronized(this) {
                val appContext = context.applicationContext!!
                MyWellnessUserRepository(
                    appContext,
                    ChallengeCache.getInstance(appContext),
                    UserStorage(appContext),
                    UserService(appContext, VersionInfo),
                ).also { settingsComponent = it }
            }
    }

    /**
     * Each call asks the feature for the tree again and attaches itemsObserver to the new
     * LiveData; with no feature, otherItems becomes null and nothing is rendered.
     */
    private fun observeOther() {
        otherItems = otherFeature?.getOther(this)?.also { data ->
            data.observeOnceRaw(this, itemsObserver)
        }
    }

    /** Shows the level again, after an entry's state changed. */
    fun reload() = observeOther()

    private fun setToolbarTitle(title: String) {
        binding.toolbarLayout.toolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must be inflated first, because the toolbar handed to setupToolbar comes
        // from it.
        this@SettingsActivity.setupToolbar(binding.toolbarLayout.toolbar, replaceDefaultBackButton = true)
        // Must be set before any switch row is rendered, since renderItems tints switches with it.
        lightDarkUtils = LightDarkUtils(this)

        // Pull-to-refresh is turned off; the observers still set isRefreshing to show loading.
        binding.swipeRefresh.isEnabled = false
        // The feature has to be assigned before observeOther, which reads it.
        otherFeature = MyMovementProvider.getOtherFeature(this)
        observeOther()
    }

    /**
     * Saving only runs after a switch was toggled; the save result is passed to
     * PreferencesSavedObserver.
     */
    override fun onPause() {
        super.onPause()
        val saved = settingsChanged
        if (saved) {
            getSettingsComponent(this).setNotificationPreferences()
                .observe(this, PreferencesSavedObserver())
        }
    }

    /**
     * Adds one view per item in list order; types not handled below add nothing.
     */
    private fun renderItems(otherItems: List<OtherInterface.Item>) {
        val layoutInflater = LayoutInflater.from(this)
        binding.swipeRefresh.isRefreshing = false
        val margin = getDimensionPixels(R.dimen.element_spacing)
        val margin32 = getDimensionPixels(R.dimen.element_spacing_32dp)

        // Clearing first keeps a reload or a second fetch from duplicating rows.
        binding.container.removeAllViews()

        otherItems.forEach { item ->
            when (item.type) {
                OtherInterface.Type.ITEM -> {
                    val row = layoutInflater.inflate(R.layout.item_other, binding.container, false)
                    row.findViewById<SolnotorTextView>(R.id.textItemOther).text = item.title
                    row.findViewById<SolnotorImageView>(R.id.iconItemOther).setImageResource(R.drawable.ic_arrow_right_new)
                    // An icon of 0 means no resource, so the left icon keeps what the layout sets.
                    if (item.icon != 0) {
                        row.findViewById<SolnotorImageView>(R.id.iconItemLeft).setImageResource(item.icon)
                    }
                    // The subtitle is only shown when content has non-blank text; otherwise the
                    // layout's visibility is left as it is.
                    if (!item.content.isBlank()) {
                        row.findViewById<SolnotorTextView>(R.id.textSubItemOther).text = item.content
                        row.findViewById<View>(R.id.textSubItemOther).visibility = View.VISIBLE

                    }
                    row.setOnClickListener {
                        onItemRowClicked(item)
                    }
                    binding.container.addView(row)
                }

                OtherInterface.Type.TITLE -> {
                    val textView = SolnotorTextView(this)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.gravity = Gravity.START
                    textView.text = item.title
                    textView.applyTextStyle(SolnotorStyle.Style.StandardBold)
                    textView.applyThemeType(SolnotorTheme.Type.Title)
                    textView.setPadding(margin, margin32, margin, margin32)
                    binding.container.addView(textView)
                }

                OtherInterface.Type.BUTTON -> {
                    val roundButton = RoundButton(this)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    params.setMargins(margin, margin32, margin, 0)
                    roundButton.layoutParams = params
                    roundButton.gravity = Gravity.CENTER
                    roundButton.applyTextStyle(SolnotorStyle.Style.TinyBold)

                    roundButton.setOnClickListener {
                        onButtonItemClicked(item)
                    }
                    // On a third-party domain both colours come from the theme's primary
                    // background colour; otherwise the main and accent colour resources are used.
                    val mainColor =
                        if (roundButton.context.isThirdPartyDomain()) themeConfig.primaryBackgroundColor else roundButton.context.getColorCompat(R.color.main_colour)
                    val accentColor =
                        if (roundButton.context.isThirdPartyDomain()) themeConfig.primaryBackgroundColor else roundButton.context.getColorCompat(R.color.accent_colour)

                    roundButton.setCustomizations(
                        RoundButton.builder()
                            .cornerRadius(ViewUtils.getDimensionPixelSize(roundButton, R.dimen.card_button_round_corner_width))
                            .padding(themeConfig.spacingLarge.toInt())
                            .text(item.title)
                            .borderColor(mainColor)
                            .borderPressedColor(mainColor)
                            .borderDisabledColor(ColorUtils.setAlphaComponent(mainColor, 85))
                            .backgroundColor(Color.TRANSPARENT)
                            .backgroundPressedColor(mainColor)
                            .backgroundDisabledColor(Color.TRANSPARENT)
                            .textColor(mainColor)
                            .textPressedColor(accentColor)
                            .textDisabledColor(ColorUtils.setAlphaComponent(mainColor, 85))
                            .rippleColor(mainColor)
                            .enabled(true)
                    )
                    binding.container.addView(roundButton)
                }

                OtherInterface.Type.SWITCH -> {
                    val row = layoutInflater.inflate(R.layout.item_other, binding.container, false)
                    row.findViewById<SolnotorTextView>(R.id.textItemOther).text = item.title
                    row.findViewById<View>(R.id.iconItemOther).applyIconStyle()
                    row.findViewById<View>(R.id.switchItemOther).applySwitchStyle()
                    lightDarkUtils.tintSwitch(
                        row.findViewById<Switch>(R.id.switchItemOther),
                        themeConfig.toolbarIconColor
                    )
                    // The checked state is set before the listener is attached, so restoring a
                    // stored value does not count as a toggle or mark settingsChanged; a missing
                    // key reads as false.
                    row.findViewById<Switch>(R.id.switchItemOther).isChecked =
                        preferences!!.getBoolean(item.id, false)
                    row.findViewById<Switch>(R.id.switchItemOther).setOnCheckedChangeListener { buttonView, isChecked ->
                        onSwitchItemToggled(item, buttonView, isChecked)
                    }
                    binding.container.addView(row)
                }

                OtherInterface.Type.TEXT -> {
                    val textView = SolnotorTextView(this)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.gravity = Gravity.CENTER
                    // The text comes from AppInfo, not from the item title: app name, version name
                    // and version code in parentheses, formatted with the default locale.
                    val text = String.format(
                        Locale.getDefault(), "%s Version %s (%d)",
                        AppInfo.getName(textView.context),
                        AppInfo.getVersionName(textView.context),
                        AppInfo.getVersionCode(textView.context)
                    )
                    textView.text = text
                    textView.applyTextStyle(SolnotorStyle.Style.Small)
                    textView.applyThemeType(SolnotorTheme.Type.Subtitle)
                    textView.setPadding(margin, margin32, margin, margin32)
                    textView.setOnClickListener {
                        onTextItemClicked(item)
                    }
                    binding.container.addView(textView)
                }

                OtherInterface.Type.IMAGE -> {
                    val imageView = ImageView(this)
                    val padding = ViewUtils.getDimensionPixelSize(imageView, R.dimen.element_spacing_52dp)
                    // The padding is added on both sides, so the image keeps other_image_height;
                    // with 52 px padding and a 100 px image height the view is 204 px tall.
                    val height =
                        padding * 2 + ViewUtils.getDimensionPixelSize(imageView, R.dimen.other_image_height)
                    imageView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                    )
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView.setPadding(padding, padding, padding, padding)
                    imageView.setImageResource(item.icon)
                    binding.container.addView(imageView)
                }

                else -> {
                    // nothing to do
                }
            }
        }
    }

    class PreferencesSavedObserver : ResourceObserver<Boolean>() {

        override fun onSuccess(data: Boolean) {
            onPreferencesSaved(data)
        }

        fun onPreferencesSaved(success: Boolean) {
            //empty method
        }

    }

    /**
     * Depth-first search in list order: an item is tested before its children, so the first match
     * in that order wins; with items [A holding B, C] and a predicate matching B and C, B is
     * returned. An empty list gives null.
     */
    fun List<OtherInterface.Item>.findItem(
        predicate: (OtherInterface.Item) -> Boolean
    ): OtherInterface.Item? {
        forEach { item ->
            if (predicate(item)) {
                return item
            }
            val child = item.items.findItem(predicate)
            if (child != null) {
                return child
            }
        }
        return null
    }

    private fun onButtonItemClicked(item: OtherInterface.Item) {
        // Buttons, rows and version text all hand the item id to the feature, which decides what
        // happens.
        otherFeature!!.onOtherItemClicked(this, item.id)
    }

    private fun onSwitchItemToggled(
        item: OtherInterface.Item,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences!!.edit().putBoolean(item.id, isChecked).apply()
        settingsChanged = true
    }

    private fun onItemRowClicked(item: OtherInterface.Item) {
        otherFeature!!.onOtherItemClicked(this, item.id)
    }

    private fun onTextItemClicked(item: OtherInterface.Item) {
        otherFeature!!.onOtherItemClicked(this, item.id)
    }

    inner class ItemsObserver : ResourceObserver<MutableList<OtherInterface.Item>>() {

        override fun onLoading() {
            binding.swipeRefresh.isRefreshing = true
        }

        override fun onSuccess(data: MutableList<OtherInterface.Item>) {
            // The id may belong to an item at any depth of the tree, since findItem searches
            // recursively.
            val itemId = intent.getStringExtra("itemId")
            val item = data.findItem { it.id == itemId }
            if (item != null) {
                setToolbarTitle(item.title)
                // Only direct children are checked for switches; when one is present, the
                // preferences must be loaded first so the switches can read them.
                when (item.items.any { it.type == OtherInterface.Type.SWITCH }) {
                    true -> loadItems(item)
                    else -> renderItems(item.items)
                }
            } else {
                // An id that matches no item closes the screen.
                finish()
            }
        }

    }

    inner class ResultMapObserver : ResourceObserver<Map<String, Boolean>>() {

        override fun onLoading() {
            binding.swipeRefresh.isRefreshing = true
        }

        override fun onSuccess(data: Map<String, Boolean>) {
            // Copying the property into a local value lets the null check smart-cast it for
            // renderItems.
            val parentItem = parentItem
            when (parentItem == null) {
                true -> finish()
                else -> renderItems(parentItem.items)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // only a granted consent is handed on: the helper reads the signed-in account's steps whatever the answer
        if (resultCode == RESULT_OK) integrations?.fitClient?.onActivityResult(requestCode)
        when (requestCode) {
            // The items are read again whatever the result code was.
            OTHER_REQUEST_CODE -> observeOther()
        }
    }

}
