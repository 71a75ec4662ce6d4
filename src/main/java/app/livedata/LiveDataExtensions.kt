package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The same LiveData, handed out as read-only. */
fun <T> MutableLiveData<T>.readOnly(): LiveData<T> = this
