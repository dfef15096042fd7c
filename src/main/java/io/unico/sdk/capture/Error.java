package io.unico.sdk.capture;

/**
 * Callbacks for a timeout and for progress reported as a long.
 */
public interface Error {
    void onTimeout();

    void onProgress(long progress);
}
