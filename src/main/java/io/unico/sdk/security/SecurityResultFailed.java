/*
 * Plain holder of public int and char fields, with no methods or behaviour.
 */
package io.unico.sdk.security;

public class SecurityResultFailed {
   public int offset;
   public char keyChar;
   public int keyIndex;
   public int seed;
   public char mixChar;
   public int shift;
   public int index;
}
