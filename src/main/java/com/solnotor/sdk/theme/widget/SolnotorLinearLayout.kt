/*
 * An open LinearLayout whose JvmOverloads constructors serve XML inflation and Java callers, with
 * no default style attribute.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class SolnotorLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
