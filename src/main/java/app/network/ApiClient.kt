/*
 * Builds one OkHttp client and one Retrofit instance per subclass, whose endpoints are created
 * from the protected retrofit field. Every request passes through four interceptors in order: the
 * stored default headers are added, the device locale is appended for matching hosts, an optional
 * external interceptor gets a turn, and finally the HTTP log is written. Headers live in a shared
 * concurrent map that is read on every request, so setters called after construction affect all
 * later calls. The external interceptor is also read per request and can be swapped at any time.
 */
package app.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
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
     * Concurrent because setters can run while requests on OkHttp threads iterate it.
     */
    private val headers: ConcurrentMap<String, String> = ConcurrentHashMap();

    // the bearer token must not appear in the http logs
    private val loggingInterceptor = HttpLoggingInterceptor().apply { redactHeader("Authorization") }

    var externalInterceptor : Interceptor? = null

    companion object {

        internal fun applyHeaders(apiClient: ApiClient, chain: Interceptor.Chain): Response {
            val original = chain.request()
            val requestBuilder = original.newBuilder().method(
                original.method,
                original.body
            )
            // A header already present on the request wins; for example, an endpoint declaring its
            // own Content-Type keeps it, and the default application/json is skipped.
            for (item in apiClient.headers) {
                val header = original.header(item.key)
                if (header == null) {
                    requestBuilder.header(item.key, item.value)
                }
            }
            return chain.proceed(requestBuilder.build())
        }

        internal fun appendLocale(chain: Interceptor.Chain): Response {

            val original = chain.request()
            // Matched case-insensitively on the host suffix; requests to any other host pass
            // through untouched.
            if (original.url.host.endsWith("service.example", true)) {
                val requestBuilder = original.newBuilder().method(
                    original.method,
                    original.body
                )
                //language and country of the device
                val lang = "${Locale.getDefault().language}-${Locale.getDefault().country}"

                //append the locale as "_c" query parameter
                requestBuilder.url(
                    original.url
                        .newBuilder()
                        .addQueryParameter("_c", lang)
                        .build()
                )
                return chain.proceed(requestBuilder.build())
            } else {
                return chain.proceed(original)
            }
        }

        internal fun delegateToExternal(apiClient: ApiClient, chain: Interceptor.Chain) : Response {
            // If an external interceptor is set, its response is returned as-is; otherwise the
            // request proceeds unchanged.
            apiClient.externalInterceptor?.let { extInterceptor ->
                extInterceptor.intercept(chain)?.let { response -> return response }
            }
            return chain.proceed(chain.request())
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
     * Stored with the "Bearer " prefix; the logging interceptor redacts it.
     */
    internal fun setAuthorization(authorization: String) = setHeader("Authorization", "Bearer $authorization")

    internal fun addHeaders(vararg headers: Pair<String, String>) {
        headers.forEach {
            setHeader(it.first, it.second)
        }
    }

    internal fun setLoggingLevel(level: HttpLoggingInterceptor.Level) {
        loggingInterceptor.level = level
    }

    protected val retrofit: Retrofit

    /**
     * The properties declared above are initialised before this block runs, so the map and logging
     * interceptor already exist here. Logging is added last so it records the headers and "_c"
     * parameter added before it.
     */
    init {
        val okHttpClient = OkHttpClient.Builder()
            //set headers
            .addInterceptor(Interceptor { chain -> applyHeaders(this, chain) })
            //append locale
            .addInterceptor(Interceptor { chain -> appendLocale(chain) })
            //delegate to the external interceptor
            .addInterceptor(Interceptor { chain -> delegateToExternal(this,chain) })
            //log all
            .addInterceptor(loggingInterceptor)
            //set timeout 60 sec
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        // The reflective Kotlin factory is added after the explicit Date adapter so that the Date
        // adapter takes precedence.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build()

        // Added after the client is built, which still works because the map is read per request;
        // callers can overwrite these defaults with setHeader.
        addHeaders(
            Pair("Content-Type","application/json"),
            Pair("Accept","application/json"),
            Pair("Accept-Charset","UTF-8"))
    }
}
