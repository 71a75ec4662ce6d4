/*
 * Pairs a list-item label with an optional Parcelable that reaches the item click callback.
 */
package app.extensions

import android.os.Parcelable

data class DialogButtonItem(val label: String, val parcelable: Parcelable?)
