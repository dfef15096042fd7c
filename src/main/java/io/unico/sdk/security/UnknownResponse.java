/*
 * Holds two public mutable int fields, retries and status, and has no behaviour.
 */
package io.unico.sdk.security;

public class UnknownResponse {
   public int retries;
   public int status;
}
