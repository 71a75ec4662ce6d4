/*
 * Home list entry of type TYPE_CARD that wraps one OtherInterface item, plus an isFirst flag the
 * constructor defaults to false.
 */
package ui.home.items

import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface

class CardItem(private val info: OtherInterface.Item, private val isFirst: Boolean = false) : HomeItem(TYPE_CARD) {

    fun getInfo(): OtherInterface.Item {
        return info
    }

    fun isFirst(): Boolean {
        return isFirst
    }

    companion object {
        const val TYPE_CARD = "TYPE_CARD"
    }
}
