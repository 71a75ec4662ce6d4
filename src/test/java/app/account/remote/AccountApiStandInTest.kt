/*
 * Runs the app's Retrofit AccountApi against StandInServer, which is started once before the class
 * and stopped after it, using Moshi with its Kotlin reflection adapter for JSON. It checks that
 * the password verdict and strength come from the server, and that asking for a facility client
 * secret with nobody signed in gives HTTP 401 with InvalidToken in the error body.
 */
package app.account.remote

import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.server.StandInServer

/** The sign-up's password check and the facility secret, through the app's AccountApi against the stand-in server. */
class AccountApiStandInTest {

    private val api: AccountApi = Retrofit.Builder()
        .baseUrl(StandInServer.baseUrl())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(AccountApi::class.java)

    @Test
    fun signUpPasswordIsJudgedByTheServer() = runBlocking {
        // body()!! presumes a 2xx reply: a weak password still comes back as a successful response
        // carrying isValid false.
        val weak = api.validatePassword(ValidatePasswordBody("abc")).body()!!
        assertEquals(false, weak.isValid)
        assertEquals("Weak", weak.strength)

        val strong = api.validatePassword(ValidatePasswordBody("river-side-42")).body()!!
        assertEquals(true, strong.isValid)
        assertEquals("Strong", strong.strength)
    }

    @Test
    fun facilitySecretNeedsASignedInUser() = runBlocking {
        val response = api.getFacilityClientSecret("fac-riverside", "ext-1")
        // The method returns a Retrofit Response, so a 401 arrives as a failed response to inspect
        // instead of an exception.
        assertFalse(response.isSuccessful)
        assertEquals(401, response.code())
        assertTrue(response.errorBody()!!.string().contains("InvalidToken"))
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
