/*
 * Types a transformer from a Boolean to a DeviceCheckResult.
 */
package io.unico.sdk.security;

public interface DeviceIdSource2 extends Transformer<Boolean, DeviceCheckResult> {
}
