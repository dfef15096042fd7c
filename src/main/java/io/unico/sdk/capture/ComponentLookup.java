/*
 * ValueLookup fixed to String keys and Boolean values, with no members of its own.
 */
package io.unico.sdk.capture;

public interface ComponentLookup extends ValueLookup<String, Boolean> {}
