package io.unico.sdk.capture;

/**
 * Mutable state of one of the capture SDK's string decoders: plain fields, 0 and '\0' until assigned.
 * It carries the security SDK's cipher state too, whose helpers it shares.
 *
 * The SDKs hide their own strings: each is kept as characters that a key stream turns back into
 * text. That key stream belongs to the hidden-string scheme and is not written here, so
 * {@link #prepare} does not decode: it answers a copy of the characters it is given.
 */
public class CipherState extends io.unico.sdk.security.CipherState {
    public int position;
    public char current;
    public char value;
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
    public int step;
    public int upper;
    public int counter;
    public int first;
    public int second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int lastKey;

    /** A copy of {@code chars}; the key ({@code key}, {@code seed}) is not applied (see above). */
    public static char[] prepare(long key, char[] chars, int seed) {
        return chars == null ? new char[0] : chars.clone();
    }
}
