package app.network

import com.squareup.moshi.Moshi
import dd.b_2
import ei.c_2
import g00.c0_2
import g00.w_2
import g00.z_2
import h10.f0_2
import i10.a_2
import okhttp3.logging.HttpLoggingInterceptor
import uy.l_2
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit

/**
 * Abstract class for each api client
 * This class declare Retrofit instance and set default headers
 * @param baseUrl String
 */
abstract class ApiClient(baseUrl: String) {

    /**
     * Declared before init, which fills it. Concurrent because setters may run while requests read
     * it; keys are case-sensitive, so "accept" and "Accept" are separate entries.
     */
    private val headers: ConcurrentMap<String, String> = ConcurrentHashMap();

    // the bearer token must not appear in the http logs
    private val loggingInterceptor = HttpLoggingInterceptor().apply { redactHeader("Authorization") }

    /**
     * Read on every request, so assigning it later affects subsequent calls; null skips it.
     */
    var externalInterceptor : w_2? = null

    companion object {

        /**
         * Stored values are added only for names the original request does not already carry, so a
         * per-call header wins.
         */
        internal fun applyHeaders(apiClient: ApiClient, chain: w_2.a_2): c0_2 {
            val original = chain.c()
            val requestBuilder = original.h().k(
                original.g(),
                original.a()
            )
            for (item in apiClient.headers) {
                val header = original.d(item.key)
                if (header == null) {
                    requestBuilder.i(item.key, item.value)
                }
            }
            return chain.a(requestBuilder.b())
        }

        internal fun appendLocale(chain: w_2.a_2): c0_2 {

            val original = chain.c()
            // Case-insensitive host suffix check; other hosts pass through untouched. Language
            // "it" and country "IT" give _c=it-IT; an empty country gives "it-".
            if (original.j().i().endsWith("service.example", true)) {
                val requestBuilder = original.h().k(
                    original.g(),
                    original.a()
                )
                //language and country of the device
                val lang = "${Locale.getDefault().language}-${Locale.getDefault().country}"

                //append the locale as "_c" query parameter
                requestBuilder.t(
                    original.j()
                        .k()
                        .b("_c", lang)
                        .c()
                )
                return chain.a(requestBuilder.b())
            } else {
                return chain.a(original)
            }
        }

        /**
         * A non-null response from the external interceptor is returned as is; null, or no
         * interceptor, lets the original request proceed.
         */
        internal fun delegateToExternal(apiClient: ApiClient, chain: w_2.a_2) : c0_2 {
            apiClient.externalInterceptor?.let { extInterceptor ->
                extInterceptor.a(chain)?.let { response -> return response }
            }
            return chain.a(chain.c())
        }

    }

    internal fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    internal fun removeHeader(key: String) {
        headers.remove(key)
    }

    internal fun setAppClient(appClient: String) = setHeader("x-mwapps-client", appClient)

    internal fun setAppClientVersion(appClientVersion: String) = setHeader("X-MWAPPS-CLIENTVERSION", appClientVersion)

    internal fun setAppId(appIdHeader: String) = setHeader("x-mwapps-appid", appIdHeader)

    /**
     * Pass the raw token; the Bearer prefix is added here.
     */
    internal fun setAuthorization(authorization: String) = setHeader("Authorization", "Bearer $authorization")

    internal fun addHeaders(vararg headers: l_2<String, String>) {
        headers.forEach {
            setHeader(it.c(), it.d())
        }
    }

    /**
     * Changes the shared instance, so it also applies to the client already built.
     */
    internal fun setLoggingLevel(level: HttpLoggingInterceptor.Level) {
        loggingInterceptor.level = level
    }

    protected val retrofit: f0_2

    init {
        val okHttpClient = z_2.a_2()
            //set headers
            .a(w_2 { chain -> applyHeaders(this, chain) })
            //append locale
            .a(w_2 { chain -> appendLocale(chain) })
            //delegate to the external interceptor
            .a(w_2 { chain -> delegateToExternal(this,chain) })
            //log all
            .a(loggingInterceptor)
            //set timeout 60 sec
            .K(60, TimeUnit.SECONDS)
            .c(60, TimeUnit.SECONDS)
            .b()

        val moshi = Moshi.Builder()
            .add(Date::class.java, c_2().f())
            .add(b_2())
            .build()

        retrofit = f0_2.b_2()
            .c(baseUrl)
            .f(okHttpClient)
            .a(a_2.g(moshi).f())
            .d()

        // Added after the client is built; the map is read per request, so later setHeader calls
        // with these names replace them.
        addHeaders(
            l_2("Content-Type","application/json"),
            l_2("Accept","application/json"),
            l_2("Accept-Charset","UTF-8"),
            l_2("Accept-Encoding","gzip"))
    }
}
