package io.unico.sdk.capture;

/**
 * Mutable int box, so a callee can hand a value back through an argument.
 */
public class IntHolder {
    public int value;
}
