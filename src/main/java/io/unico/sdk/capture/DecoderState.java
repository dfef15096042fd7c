/*
 * Mutable holder of public int and char fields with no behavior, shared by reference so code can
 * update it in place.
 */
package io.unico.sdk.capture;

public class DecoderState {
    public int state;
    public char symbol;
    public int position;
    public char marker;
    public int index;
    public int value;
    public int current;
    public int previous;
    public int count;
}
