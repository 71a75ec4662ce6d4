/*
 * An IOException carrying a status code; 500 gives the message "Status code exception 500".
 */
package com.solnotor.mywellness.sdk.android.common.internal;

import java.io.IOException;

public class StatusCodeException extends IOException {

    private Integer statusCode;

    public StatusCodeException(Integer statusCode) {
        super("Status code exception " + statusCode);
        this.statusCode = statusCode;
    }
}
