package app.encoding;

/**
 * A failure while talking to a server; HttpResponseException is the one raised when the response can't be read.
 */
public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
