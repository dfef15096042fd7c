/*
 * Holds four public mutable int fields and has no behaviour.
 */
package io.unico.sdk.security;

public class AppSecResultException {
   public int errorCode;
   public int count;
    public int key;
    public int index;
}
