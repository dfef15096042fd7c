/*
 * Converts a CyanogenCheckInput to a Boolean through the Converter2 contract.
 */
package io.unico.sdk.security;

public interface CyanogenCheck
extends Converter2<CyanogenCheckInput, Boolean> {
}
