package com.solnotor.mywellness.sdk.android.common.internalInterface;

/**
 * The HTTP method of a request; its name is the request method the client sets.
 */
public enum Method {
    GET,
    POST
}
