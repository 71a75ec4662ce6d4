/*
 * A parcelable base for rating actions, whose type string tells subclasses apart.
 */
package com.solnotor.mywellness.v2.features.rating.model

import android.os.Parcelable

abstract class ARatingActionInfo(val type: String) : Parcelable
