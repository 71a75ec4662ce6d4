package app.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Runs several interceptors in list order from one interceptor slot; after the last one the call
 * goes on down the client's own chain.
 */
class CompositeInterceptor(val interceptors: List<Interceptor>?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = proceed(chain, 0, chain.request())

    private fun proceed(chain: Interceptor.Chain, index: Int, request: Request): Response {
        val list = interceptors.orEmpty()
        if (index >= list.size) return chain.proceed(request)
        return list[index].intercept(Step(chain, index + 1, request))
    }

    private inner class Step(
        private val chain: Interceptor.Chain,
        private val next: Int,
        private val request: Request,
    ) : Interceptor.Chain by chain {
        override fun request(): Request = request
        override fun proceed(request: Request): Response = proceed(chain, next, request)
    }
}
