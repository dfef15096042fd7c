package io.unico.sdk.capture;

public interface Toggleable {

    /**
     * Enabled flag.
     *
     * @return {@code true} when enabled, {@code false} otherwise.
     */
    boolean isEnabled();

}
