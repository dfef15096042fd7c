/*
 * Declares one boolean query, hasConfig, for implementations to answer.
 */
package io.unico.sdk.security;

public interface ConfigStore {
   boolean hasConfig();
}
