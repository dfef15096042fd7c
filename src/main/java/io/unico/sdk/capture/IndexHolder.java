/*
 * A mutable holder of three public int fields, with no behaviour.
 */
package io.unico.sdk.capture;

public class IndexHolder {
    public int first;
    public int second;
    public int index;
}
