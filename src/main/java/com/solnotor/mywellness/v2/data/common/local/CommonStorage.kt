package com.solnotor.mywellness.v2.data.common.local

import android.content.Context

/**
 * The local side of the common (rating) repository: nothing of a rating is kept on the device, so
 * it holds only the application context its repository is built with.
 */
class CommonStorage(val context: Context)
