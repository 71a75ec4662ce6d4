/*
 * A plain open View whose JvmOverloads constructors serve XML inflation and Java, with no default
 * style attribute.
 */
package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class SolnotorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
