package io.unico.sdk.capture;

/**
 * Common mutable integer holder.
 */
public class IntentHolder {
    public int value;
}
