/*
 * Declares one boolean query, isFlagEnabled, for implementations to answer.
 */
package io.unico.sdk.security;

public interface FlagSource {
   boolean isFlagEnabled();
}
