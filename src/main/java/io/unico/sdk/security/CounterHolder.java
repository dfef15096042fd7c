/*
 * Holds one public mutable int counter and has no behaviour.
 */
package io.unico.sdk.security;

public class CounterHolder {
   public int count;
}
