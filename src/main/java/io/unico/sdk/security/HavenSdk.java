/*
 * Checker that takes a list of SdkEntry values and returns a Boolean.
 */
package io.unico.sdk.security;

import java.util.List;

public interface HavenSdk extends Checker<List<? extends SdkEntry>, Boolean> {
}
