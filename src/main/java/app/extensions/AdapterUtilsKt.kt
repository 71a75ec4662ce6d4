package app.extensions

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import ib.m_2

fun <Item : IItem<*, *>> mergeAdapters(vararg adapter: IAdapter<out Item>): FastAdapter<Item> =
        FastAdapter.with(adapter.asList())!!

fun m_2<*, *>.getLastItemPosition(): Int = b(getLastIndex())

/**
 * Yields -1 when d() returns 0.
 */
fun m_2<*, *>.getLastIndex(): Int = this.d() - 1

fun <Item : IItem<*, *>> m_2<*, Item>.getGlobalPosition(item: Item): Int = g(item) + l().a0(order)
