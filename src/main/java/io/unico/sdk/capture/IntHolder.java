package io.unico.sdk.capture;

/**
 * Mutable int box, so a callee can hand a value back through an argument.
 * Its callers use either the one value or the pair (first, second); each caller owns their meaning.
 */
public class IntHolder {
    public int value;
    public int first;
    public int second;
}
