package io.unico.sdk.capture;

/**
 * Two public mutable ints with no behaviour. The caller owns their meaning.
 */
public class IntHolder {
    public int first;
    public int second;
}
