package io.unico.sdk.security;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class PairDecodeState {
    public int index;
    public int position;
    public int firstChar;
    public int secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
