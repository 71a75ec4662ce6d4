package com.solnotor.mywellness.sdk.android.apis

import app.network.ApiClient
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertTrue
import java.lang.reflect.Type

/** Payloads through the app's own set-up: the Moshi converters of app.network.ApiClient's Retrofit. */
internal object AppJson : ApiClient("http://127.0.0.1/") {

    fun <T> read(type: Type, json: String): T =
        retrofit.responseBodyConverter<T>(type, arrayOf())!!.convert(json.toResponseBody())!!

    inline fun <reified T> read(json: String): T = read(T::class.java, json)

    fun write(type: Type, value: Any): String = Buffer().also {
        retrofit.requestBodyConverter<Any>(type, arrayOf(), arrayOf())!!.convert(value)!!.writeTo(it)
    }.readUtf8()

    fun write(value: Any): String = write(value.javaClass, value)

    fun type(raw: Class<*>, vararg args: Type): Type = Types.newParameterizedType(raw, *args)

    /** Reads [json] as [type], expects Moshi to refuse it, and gives its message. */
    fun refused(type: Type, json: String): String {
        val e = runCatching { read<Any>(type, json) }.exceptionOrNull()
        assertTrue("expected a JsonDataException, got $e", e is JsonDataException)
        return e!!.message!!
    }
}
