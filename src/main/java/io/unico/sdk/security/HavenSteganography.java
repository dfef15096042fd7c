/*
 * Checker that takes a SteganographyDecryption and returns a Boolean.
 */
package io.unico.sdk.security;

public interface HavenSteganography extends Checker<SteganographyDecryption, Boolean> {
}
