/*
 * Converts between Google Maps LatLng and LatLng2 by copying latitude and longitude, and draws a
 * Drawable into a bitmap for use as a map marker icon.
 */
package app.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import geo.LatLng2
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

fun LatLng.toLatLon(): LatLng2 {
    return LatLng2(latitude, longitude)
}

fun LatLng2.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

/**
 * The drawable's own bounds are set to its intrinsic size as a side effect; a drawable with no
 * intrinsic size reports -1, which createBitmap rejects.
 */
fun Drawable.toBitmapDescriptor(): BitmapDescriptor {
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
