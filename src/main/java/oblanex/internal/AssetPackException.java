/*
 * Unchecked exception for asset pack failures that carries an optional numeric error code beside
 * the message and cause.
 */
package oblanex.internal;

/**
 * Exception class for Asset Pack exceptions.
 */
public final class AssetPackException extends RuntimeException {
    /**
     * Each constructor that takes no code sets this to -1, so -1 means no code was given.
     */
    public final int errorCode;

    public AssetPackException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public AssetPackException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public AssetPackException(String message, Exception cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public AssetPackException(String message, Exception cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
