/*
 * Wraps an I/O error met while reading an HTTP response as a network exception.
 */
package app.encoding;

import java.io.IOException;

public final class HttpResponseException extends NetworkException {
    public HttpResponseException(IOException iOException) {
        super("<error reading HTTP response>", iOException);
    }
}
