/*
 * Subtype of Transformer that declares no members of its own.
 */
package io.unico.sdk.security;

public interface SecurityCheck extends Transformer {}
