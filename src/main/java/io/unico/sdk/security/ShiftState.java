package io.unico.sdk.security;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class ShiftState {
    public int index;
    public char current;
    public int count;
    public int shift;
    public int left;
    public int right;
    public int rotation;
    public int position;
}
