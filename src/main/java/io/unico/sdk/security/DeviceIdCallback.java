/*
 * Plain holder of public int and char fields, with no methods or behaviour.
 */
package io.unico.sdk.security;

public class DeviceIdCallback {
   public int seed;
   public int limit;
   public char keyChar;
   public char marker;
    public int index;
    public char current;
    public int previous;
    public int position;
    public int count;
}
