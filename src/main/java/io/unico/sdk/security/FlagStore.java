/*
 * Declares one boolean query, isFlagSet, for implementations to answer.
 */
package io.unico.sdk.security;

public interface FlagStore {
   boolean isFlagSet();
}
