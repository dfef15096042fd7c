/*
 * Mutable holder of three public ints with no behaviour.
 */
package io.unico.sdk.capture;

public class IntTriple {
   public int first;
   public int second;
   public int third;
}
