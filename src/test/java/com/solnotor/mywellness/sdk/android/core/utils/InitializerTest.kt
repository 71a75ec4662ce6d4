/*
 * Checks that the Initializer content provider starts when registered under the app's own
 * authority, and throws IllegalStateException when created with the authority named as the library
 * placeholder.
 */
package com.solnotor.mywellness.sdk.android.core.utils

import android.content.pm.ProviderInfo
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitializerTest {

    @Test
    fun startsUnderTheAppsAuthorityAndRefusesTheLibraryPlaceholder() {
        // setupContentProvider creates the provider and attaches it under this authority, which
        // Initializer accepts.
        val started = Robolectric.setupContentProvider(Initializer::class.java, "com.solnotor.clubcoops.fontbinder.Initializer")
        assertNotNull(started.context)

        // The ProviderInfo has only its authority set; create attaches it and runs onCreate, and
        // the throw comes from there.
        val placeholder = ProviderInfo().apply { authority = "com.github.nitrico.fontbinder.Initializer" }
        assertThrows(IllegalStateException::class.java) {
            Robolectric.buildContentProvider(Initializer::class.java).create(placeholder)
        }
    }
}
