package io.unico.sdk.capture;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class BlockCipherState {
    public int key;
    public int index;
    public int left;
    public int right;
    public int position;
    public int current;
}
