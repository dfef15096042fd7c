package io.unico.sdk.capture;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class CharDecodeState {
    public int position;
    public int key;
    public int index;
    public char current;
    public int shift;
    public char previous;
    public int count;
    public int keyIndex;
    public int rotation;
}
