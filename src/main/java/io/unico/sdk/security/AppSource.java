/*
 * Types a transformer from a Boolean to a SecurityCheckResult.
 */
package io.unico.sdk.security;

public interface AppSource extends Transformer<Boolean, SecurityCheckResult> {
}
