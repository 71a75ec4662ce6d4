/*
 * Holds display text for a spent package, tagged with key "package_spent".
 */
package app.credit.view

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase as Purchase2
import app.model.measure.Measure

class PackageSpentModelView(
    val creditName: String,
    val facilityName: String,
    val dateLabel: String,
    private val purchase: Purchase2?=null
) : Measure("package_spent") {
    companion object
}
