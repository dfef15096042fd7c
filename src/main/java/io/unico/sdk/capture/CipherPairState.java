package io.unico.sdk.capture;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class CipherPairState {
    public int index;
    public char firstChar;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public int firstRow;
    public int firstColumn;
}
