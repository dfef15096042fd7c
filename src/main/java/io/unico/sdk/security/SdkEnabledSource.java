/*
 * Declares one boolean query, isSdkEnabled, for implementations to answer.
 */
package io.unico.sdk.security;

public interface SdkEnabledSource {
   boolean isSdkEnabled();
}
