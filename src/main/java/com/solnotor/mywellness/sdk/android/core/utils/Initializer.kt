/*
 * Runs startup code as a ContentProvider, because Android creates the providers listed in the
 * manifest when the app process starts. onCreate initializes FontBinder and loads the text styles
 * from the application context. Every data operation is a stub that returns null or 0. attachInfo
 * refuses a provider authority left as the library's literal name.
 */
package com.solnotor.mywellness.sdk.android.core.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import com.github.nitrico.fontbinder.FontBinder
import ui.style.TextStyleHelper

class Initializer : ContentProvider() {

  companion object {}

  override fun getType(uri: Uri): String? = null

  override fun attachInfo(context: Context, info: ProviderInfo) {
    // Provider authorities must be unique on a device, so an authority equal to this fixed name is
    // rejected before the provider attaches.
    when (info.authority) {
      "com.github.nitrico.fontbinder.Initializer" -> throw IllegalStateException("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.")
    }
    super.attachInfo(context, info)
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

  override fun onCreate(): Boolean {

    // If context is null, nothing is initialized, but onCreate still reports success.
    context?.apply {
      FontBinder.initialize(applicationContext)
      TextStyleHelper.loadStyle(applicationContext)
    }

    return true
  }

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

}
