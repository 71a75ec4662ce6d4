package com.solnotor.mywellness.v2.features.shared.bradelin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity as ViewGravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.clubcoops.R

/**
 * A banner laid over the top or bottom of an activity's content: a title, an optional subtitle,
 * icon and action button. It hides itself after its duration; a tap on it or on its action is
 * reported to the listeners the builder was given.
 */
class Bradelin private constructor(private val builder: Builder) {

    enum class Gravity { TOP, BOTTOM }

    interface OnTapListener {
        fun onTap(bar: Bradelin)
    }

    interface OnActionListener {
        fun onAction(bar: Bradelin)
    }

    /** The banner's view, laid over the activity's content while it is shown. */
    val view: View = LayoutInflater.from(builder.context).inflate(R.layout.view_bradelin, null)

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { dismiss() }

    val isShown: Boolean
        get() = view.parent != null

    init {
        view.findViewById<TextView>(R.id.bradelinTitle).text = builder.title
        view.findViewById<TextView>(R.id.bradelinSubtitle).apply {
            text = builder.subtitle
            visibility = if (builder.subtitle.isBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.bradelinIcon).apply {
            if (builder.showIcon && builder.icon != 0) setImageResource(builder.icon)
            visibility = if (builder.showIcon && builder.icon != 0) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.bradelinAction).apply {
            text = builder.actionText
            visibility = if (builder.actionText.isBlank()) View.GONE else View.VISIBLE
            setOnClickListener {
                builder.actionListener?.onAction(this@Bradelin)
                dismiss()
            }
        }
        view.setOnClickListener { builder.tapListener?.onTap(this) }
    }

    /** Lays the banner over the activity's content and hides it after the duration. */
    fun show() {
        val content = (builder.context as Activity).findViewById<ViewGroup>(android.R.id.content)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            if (builder.gravity == Gravity.TOP) ViewGravity.TOP else ViewGravity.BOTTOM)
        content.addView(view, params)
        if (builder.duration > 0) handler.postDelayed(hideRunnable, builder.duration)
    }

    fun dismiss() {
        handler.removeCallbacks(hideRunnable)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Collects the banner's content; [show] builds the banner and shows it over [context]'s content. */
    class Builder(val context: Context) {
        internal var title = ""
        internal var subtitle = ""
        internal var icon = 0
        internal var showIcon = true
        internal var actionText = ""
        internal var duration = 0L
        internal var gravity = Gravity.TOP
        internal var tapListener: OnTapListener? = null
        internal var actionListener: OnActionListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }

        fun setIcon(icon: Int) = apply { this.icon = icon }

        fun setShowIcon(showIcon: Boolean) = apply { this.showIcon = showIcon }

        fun setActionText(actionText: String) = apply { this.actionText = actionText }

        /** In milliseconds; 0 keeps the banner until it is dismissed. */
        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun setGravity(gravity: Gravity) = apply { this.gravity = gravity }

        fun setOnTapListener(listener: OnTapListener?) = apply { tapListener = listener }

        fun setActionListener(listener: OnActionListener?) = apply { actionListener = listener }

        fun show(): Bradelin = Bradelin(this).also { it.show() }
    }
}
