/*
 * Holds one public mutable int code and has no behaviour.
 */
package io.unico.sdk.security;

public class NetworkFailed {
   public int code;
}
