/*
 * Joins several adapters into one FastAdapter and turns a ModelAdapter's local positions into
 * list-wide positions.
 */
package app.extensions

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ModelAdapter

fun <Item : IItem<*, *>> mergeAdapters(vararg adapter: IAdapter<out Item>): FastAdapter<Item> =
        FastAdapter.with(adapter.asList())!!

fun ModelAdapter<*, *>.getLastItemPosition(): Int = getGlobalPosition(getLastIndex())

/**
 * Yields -1 when d() returns 0.
 */
fun ModelAdapter<*, *>.getLastIndex(): Int = this.adapterItemCount - 1

/**
 * Adds the counts of adapters ordered before this one, e.g. 3 items ahead plus local index 2 gives
 * 5.
 */
fun <Item : IItem<*, *>> ModelAdapter<*, Item>.getGlobalPosition(item: Item): Int = getAdapterPosition(item) + fastAdapter.getPreItemCountByOrder(order)
