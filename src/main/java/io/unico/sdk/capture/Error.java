package io.unico.sdk.capture;

/**
 * A timeout of the capture screens: started for a number of milliseconds, cancelled before it ends.
 */
public interface Error {
    void start(long milliseconds);

    void cancel();
}
