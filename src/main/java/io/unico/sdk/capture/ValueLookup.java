package io.unico.sdk.capture;

/** Looks up a V by a K (ComponentLookup fixes String and Boolean). */
public interface ValueLookup<K, V> {
}
