/*
 * Wraps a horizontal list of available-credit items, tagged with key "credit_available".
 */
package app.credit.view

import app.model.measure.Measure

data class CreditAvailableHorizontalListModelView(
    val itemList: List<CreditAvailableItemModelView>
) : Measure("credit_available") {

    companion object
}
