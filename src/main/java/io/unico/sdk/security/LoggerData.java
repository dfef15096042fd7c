/*
 * Empty abstract base class with no members or behaviour.
 */
package io.unico.sdk.security;

public abstract class LoggerData {
}
