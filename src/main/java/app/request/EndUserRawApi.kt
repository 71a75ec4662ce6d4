package app.request

/**
 * Wraps the raw end-user service (EndUserClient.rawApi).
 */
class EndUserRawApi(private val service: EndUserRequestRaw)
