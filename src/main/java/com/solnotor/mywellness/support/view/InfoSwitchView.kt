package com.solnotor.mywellness.support.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotor.clubcoops.R
import app.extensions.ViewStyler
import app.styleables.StyleableIds

/**
 * A composed view with an info icon, info text, and a boolean switch.
 *
 * Methods to customize are:
 *
 *
 * hideIcon()
 *
 * hideSwitch()
 *
 * setContent()
 *
 * setIcon()
 *
 * setOnInfoSwitchListener()
 *
 * setSwitchChecked()
 */
class InfoSwitchView : FrameLayout {

    private lateinit var iconView: ImageView
    private lateinit var switchView: Switch
    private lateinit var contentView: TextView
    private lateinit var switchContentView: View
    private lateinit var switchTextView: TextView

    private var listener: OnInfoSwitchListener? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Property initializers run before any secondary constructor body, so this listener already
     * exists when init() registers it.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { view, isChecked ->
        notifyListener(view, isChecked)
    }

    private fun notifyListener(view: View, isChecked: Boolean) {
        // Reports this composed view rather than the inner Switch, so callers receive an
        // InfoSwitchView.
        listener?.onSwitchChanged(this, isChecked)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.view_switch_info, this, true)

        iconView = findViewById(R.id.isv_icon)
        switchView = findViewById(R.id.isv_switch)
        contentView = findViewById(R.id.isv_content)
        switchContentView = findViewById(R.id.isv_switch_content)
        switchTextView = findViewById(R.id.isv_switch_text)

        // Registered before the initial checked state is applied below. No listener can be set yet
        // during init, so that initial state is never reported.
        switchView.setOnCheckedChangeListener(checkedChangeListener)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.infoSwitchView, defStyleAttr, 0)

        setIcon(typedArray.getResourceId(R.styleable.InfoSwitchView_isv_icon, 0))
        setSwitchChecked(typedArray.getBoolean(R.styleable.InfoSwitchView_isv_checked, false))

        ViewStyler.setSwitchColors(
                switchView,
                ContextCompat.getColor(context, R.color.main_colour),
                ContextCompat.getColor(context, R.color.color_facility_primary))

        // A missing or empty string leaves the layout's own text in place.
        typedArray.getString(R.styleable.InfoSwitchView_isv_content)?.let { content ->
            if (content.isNotEmpty()) {
                setContent(content)
            }
        }

        // Only override the color when the attribute is present, so the layout's text color stays
        // otherwise.
        if (typedArray.hasValue(R.styleable.InfoSwitchView_isv_contentColor)) {
            val defaultColor = contentView.currentTextColor
            contentView.setTextColor(typedArray.getColor(R.styleable.InfoSwitchView_isv_contentColor, defaultColor))
        }

        // These visibility flags default to true, so a part is hidden only when its attribute is
        // explicitly false.
        if (!typedArray.getBoolean(R.styleable.InfoSwitchView_isv_showIcon, true)) {
            hideIcon()
        }

        if (!typedArray.getBoolean(R.styleable.InfoSwitchView_isv_showSwitch, true)) {
            hideSwitch()
        }

        if (!typedArray.getBoolean(R.styleable.InfoSwitchView_isv_showSwitchContent, true)) {
            hideSwitchContent()
        }

        val switchText = typedArray.getString(R.styleable.InfoSwitchView_isv_switchText)

        // This runs after hideSwitch(). Non-empty text hides the switch whatever its attribute
        // said, while null or empty text hides only the text view.
        setSwitchContent(switchText)

        // Every read from typedArray must happen before this line.
        typedArray.recycle()
    }

    /**
     * Set the icon to not be visible.
     */
    fun hideIcon() {
        iconView.visibility = View.GONE
    }

    /**
     * Set the switch to not be visible.
     */
    fun hideSwitch() {
        switchView.visibility = View.GONE
    }

    /**
     * Set the switch content to not be visible.
     */
    fun hideSwitchContent() {
        switchContentView.visibility = View.GONE
    }

    /**
     * Set the content for the info text.
     *
     * @param content The string resource for the info text.
     */
    fun setContent(content: Int) {
        contentView.setText(content)
    }

    /**
     * Set the icon for the info icon.
     *
     * @param icon The drawable resource for the icon.
     */
    fun setIcon(icon: Int) {
        iconView.setImageResource(icon)
    }

    /**
     * Set the listener to be notified on switch change.
     *
     * @param listener Listener to notify on switch change.
     */
    fun setOnInfoSwitchListener(listener: OnInfoSwitchListener) {
        this.listener = listener
    }

    /**
     * Set the [Switch] to be checked or not.
     */
    fun setSwitchChecked(checked: Boolean) {
        switchView.isChecked = checked
    }

    /**
     * Sets the text of the switch content.
     *
     * @param text The text to set the switch content to.
     */
    fun setSwitchContent(text: String?) {
        // Non-empty text replaces the switch: the switch is hidden. Empty text does not show the
        // switch again.
        if (text.isNullOrEmpty()) {
            switchTextView.visibility = View.GONE
        } else {
            switchTextView.text = text
            switchTextView.visibility = View.VISIBLE
            switchView.visibility = View.GONE
        }
    }

    fun setContent(content: String?) {
        // A null value clears the text instead of being rejected.
        contentView.text = content ?: ""
    }

    fun setContent(content: Spannable?) {
        contentView.text = content ?: ""
    }

    interface OnInfoSwitchListener {
        /**
         * A listener which is notified on switch change.
         *
         * @param view The info/switch view whose switch has changed.
         * @param checked the new state of the switch.
         */
        fun onSwitchChanged(view: InfoSwitchView, checked: Boolean)
    }
}
