/*
 * Declares one boolean getter for implementations to supply.
 */
package io.unico.sdk.security;

public interface BoolSource {
   boolean getBool();
}
