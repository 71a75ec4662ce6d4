package purchase

import app.model.measure.Measure

/**
 * A section title of the shop list.
 */
data class TitleProduct(val title: String) : Measure("prod_title")
