package app.http

import app.network.ApiClient

/**
 * A REST client with no services of its own: the headers, logging level and interceptors of
 * [ApiClient] on the process-wide base address that [BaseHttpClient] is set up with at start.
 */
open class HttpClient : ApiClient(BaseHttpClient.baseUrl)
