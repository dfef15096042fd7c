/*
 * Checker that takes a String and returns a Boolean.
 */
package io.unico.sdk.security;

public interface HavenHookCheck extends Checker<String, Boolean> {
}
