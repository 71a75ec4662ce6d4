/*
 * Lets a Bradelin builder take a plain Kotlin lambda as its action listener and returns the
 * builder for chaining.
 */
package app.extensions

import com.solnotor.mywellness.v2.features.shared.bradelin.Bradelin

fun Bradelin.Builder.setOnAction(onAction: (Bradelin) -> Unit): Bradelin.Builder {
    setActionListener(object : Bradelin.OnActionListener {
        override fun onAction(bar: Bradelin) = onAction.invoke(bar)
    })
    return this
}
