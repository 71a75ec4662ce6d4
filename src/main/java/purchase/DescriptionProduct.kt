package purchase

import app.model.measure.Measure

/**
 * A text paragraph of the shop list.
 */
data class DescriptionProduct(val text: String) : Measure("prod_description")
