/*
 * Interface that the standings views call once their content has finished loading.
 */
package com.solnotor.mywellness.challengenew.widget

interface LoadCallback {
    fun onLoaded()
}
