package views

/** The title and the unit of one side of an [InfoBoxView]. */
data class InfoBoxData(val title: String, val unit: String)
