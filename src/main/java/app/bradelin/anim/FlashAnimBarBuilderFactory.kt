/*
 * Keeps a Context and passes it to a fresh FlashAnimBarBuilder on every build() call.
 */
package app.bradelin.anim

import android.content.Context
import com.solnotor.mywellness.v2.features.shared.bradelin.anim.FlashAnimBarBuilder

class FlashAnimBarBuilderFactory(private val context: Context) {

    fun build(): FlashAnimBarBuilder {
        return FlashAnimBarBuilder(context)
    }
}
