/*
 * Declares one boolean query, isSecurityOk, for implementations to answer.
 */
package io.unico.sdk.security;

public interface SecurityStateSource {
   boolean isSecurityOk();
}
