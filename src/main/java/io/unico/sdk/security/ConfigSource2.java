/*
 * Declares one boolean query, isConfigValid, for implementations to answer.
 */
package io.unico.sdk.security;

public interface ConfigSource2 {
   boolean isConfigValid();
}
