/*
 * Holds thirty public fields and no methods, so every caller holding an instance reads and
 * overwrites them directly.
 */
package io.unico.sdk.capture;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class DecodeState {
    public int index;
    public char first;
    public char second;
    public int rowOffset;
    public int multiplier;
    public int rowBase;
    public int colOffset;
    public char value;
    public int position;
    public int secondColumn;
    public int secondRow;
    public int firstRow;
    public int firstColumn;
    public int key;
    public int length;
    public char current;
    public int shift;
    public char previous;
    public int count;
    public int offset;
    public int rotation;
    public int cursor;
    public char prevValue;
    public int seqPosition;
    public int left;
    public int right;
    /**
     * firstCol and secondCol are fields apart from firstColumn and secondColumn, so assigning one
     * pair leaves the other unchanged.
     */
    public int firstCol;
    public int secondCol;
    public int size;
    public int cur;
}
