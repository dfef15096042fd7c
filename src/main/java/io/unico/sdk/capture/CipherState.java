package io.unico.sdk.capture;

/**
 * Mutable state of one of the capture SDK's string decoders: plain fields, 0 and '\0' until assigned.
 * It carries the security SDK's cipher state too, whose helpers it shares.
 */
public class CipherState extends io.unico.sdk.security.CipherState {
    public int position;
    public char current;
    public int value;
    public int key;
    public int offset;
    public int rotation;
    public int left;
    public int right;
    public char outputChar;
    public char previous;
    public int count;
    public char nextChar;
    public int shift;
    public int seed;
}
