package http.logging

import app.log.MessageListener
import com.moczul.ok2curl.Configuration
import com.moczul.ok2curl.CurlCommandGenerator
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp interceptor which formats each outgoing request, hands the result to the
 * [MessageListener] and then lets the request proceed.
 */

class LoggingInterceptor (private val logger: MessageListener, configuration: Configuration = Configuration()) :
        Interceptor {

    private val formatter = CurlCommandGenerator(configuration)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // The request is formatted and logged before it proceeds, so it is logged even if the call
        // then fails.
        val result = formatter.generate(request)
        logger.log(result)
        return chain.proceed(request)
    }

}
