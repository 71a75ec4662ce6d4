/*
 * Reports whether an AspirationsModel has a primary or secondary aspiration.
 */
package training

import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationsModel

internal fun AspirationsModel.hasData(): Boolean = this.primary != null || this.secondary != null
