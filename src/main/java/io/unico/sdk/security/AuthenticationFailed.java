/*
 * Mutable holder for a loop position and the last computed char, which
 * Checker.Decoder.decodeString rewrites on each step.
 */
package io.unico.sdk.security;

public class AuthenticationFailed {
   public int index;
   public char lastValue;
}
