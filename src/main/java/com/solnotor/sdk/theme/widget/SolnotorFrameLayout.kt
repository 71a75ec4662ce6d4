/*
 * An open FrameLayout whose JvmOverloads constructors serve XML inflation and Java callers, with
 * no default style attribute.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SolnotorFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
