/*
 * Mutable pair of a character and an int index held in public fields.
 */
package io.unico.sdk.capture;

public class SymbolSlot {
    public char symbol;
    public int index;
}
