/*
 * Checks how ResourceMapper builds a Resource from several sources. mapResource is applied to
 * loading and error resources, toResource to API responses, and toResourceFromResult to failed
 * Results. Each case pins down which message wins when both a server message and a throwable are
 * present.
 */
package app.livedata.util

import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import com.solnotor.mywellness.sdk.android.arch.core.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

class ResourceMapperTest {

    @Test
    fun mappingDropsLoadingDataButTransformsErrorData() {
        // The transform is skipped while LOADING, so the data becomes null instead of 2 * 10 = 20.
        val loading = ResourceMapper.mapResource(Resource(Status.LOADING, 2)) { it * 10 }
        assertEquals(Status.LOADING, loading.status)
        assertNull(loading.data)

        // For ERROR the transform runs on the stale data, 2 * 10 = 20, and the message "stale" is
        // kept.
        val error = ResourceMapper.mapResource(Resource.errorWithData("stale", 2)) { it * 10 }
        assertEquals(Status.ERROR, error.status)
        assertEquals(20, error.data)
        assertEquals("stale", error.getMessage())
    }

    @Test
    fun apiErrorsKeepTheThrowableAndTakeANonEmptyServerMessage() {
        val io = IOException("socket closed")
        val withMessage = ResourceMapper.toResource(ApiErrorResponse<String>("Class is full", io))
        assertSame(io, withMessage.exception)
        assertEquals("Class is full", withMessage.getMessage())

        // An empty server message falls back to the throwable's own message, "socket closed".
        val withoutMessage = ResourceMapper.toResource(ApiErrorResponse<String>("", io))
        assertEquals("socket closed", withoutMessage.getMessage())

        // Without a throwable the resource's exception stays null, and the server's message is
        // used as it is.
        val plain = ResourceMapper.toResource(ApiErrorResponse<String>("Not found"))
        assertEquals(Status.ERROR, plain.status)
        assertNull(plain.exception)
        assertEquals("Not found", plain.getMessage())

        assertEquals("ok", ResourceMapper.toResource(ApiSuccessResponse("ok")).data)
    }

    @Test
    fun resultFailureExceptionWinsOverItsMessage() {
        val io = IOException("offline")
        // The opposite of the API case: when a Result failure carries an exception, that
        // exception's message "offline" replaces the message given with it.
        val fromException = ResourceMapper.toResourceFromResult(Result.error<String>("shown", io))
        assertSame(io, fromException.exception)
        assertEquals("offline", fromException.getMessage())

        val fromMessage = ResourceMapper.toResourceFromResult(Result.error<String>("shown"))
        assertNull(fromMessage.exception)
        assertEquals("shown", fromMessage.getMessage())
    }
}
