/*
 * Generic contract converting a value of type P into one of type R.
 */
package io.unico.sdk.security;

public interface ValueConverter<P, R> {
    public R convert(P param);
}
