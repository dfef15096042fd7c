package io.unico.sdk.capture;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class DecodeCursor {
    public int length;
    public int index;
    public char current;
    public int shift;
    public int offset;
    public int value;
    public int position;
    public char firstChar;
    public char secondChar;
    public int column2;
    public int row2;
    public int row1;
    public int column1;
    public int limit;
    public int len;
    public int pos;
    public char previous;
    public int count;
}
