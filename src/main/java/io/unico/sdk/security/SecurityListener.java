/*
 * Declares one boolean query, isSecure, for implementations to answer.
 */
package io.unico.sdk.security;

public interface SecurityListener {
   boolean isSecure();
}
