/*
 * Maps an SdkInitInput to a Boolean verdict through Mapper.
 */
package io.unico.sdk.security;

public interface SdkInitCheck
extends Mapper<SdkInitInput, Boolean> {
}
