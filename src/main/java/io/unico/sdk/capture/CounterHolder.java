/*
 * Mutable holder for one int that callers read and update in place.
 */
package io.unico.sdk.capture;

public class CounterHolder {
    public int value;
}
