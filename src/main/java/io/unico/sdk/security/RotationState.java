package io.unico.sdk.security;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class RotationState {
    public int index;
    public int offset;
    public char current;
    public int rotation;
    public char keyChar;
    public int first;
    public int second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int length;
}
