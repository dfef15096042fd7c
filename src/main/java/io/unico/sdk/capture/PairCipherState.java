package io.unico.sdk.capture;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class PairCipherState {
    public int index;
    public char first;
    public char second;
    public int firstColumn;
    public int firstRow;
    public int secondRow;
    public int secondColumn;
}
