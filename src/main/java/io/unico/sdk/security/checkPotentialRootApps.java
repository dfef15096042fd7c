/*
 * Fixes SecurityCallback2's type arguments to NamedValue and Boolean and adds no members.
 */
package io.unico.sdk.security;

public interface checkPotentialRootApps extends SecurityCallback2<NamedValue, Boolean> {}
