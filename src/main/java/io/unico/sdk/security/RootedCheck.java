/*
 * Maps LoggerData to a Boolean verdict through Mapper.
 */
package io.unico.sdk.security;

public interface RootedCheck
extends Mapper<LoggerData, Boolean> {
}
