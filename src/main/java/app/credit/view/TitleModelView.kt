/*
 * Holds a single title string, tagged with key "title".
 */
package app.credit.view

import app.model.measure.Measure

class TitleModelView(val title: String) : Measure("title") {
    companion object
}
