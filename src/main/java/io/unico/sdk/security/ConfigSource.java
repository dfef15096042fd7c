/*
 * Declares one boolean query, isEnabled, for implementations to answer.
 */
package io.unico.sdk.security;

public interface ConfigSource {
   boolean isEnabled();
}
