/*
 * Checker that takes a SimulatorInfo and returns a Boolean.
 */
package io.unico.sdk.security;

public interface HavenSimulatorCheck extends Checker<SimulatorInfo, Boolean> {
}
