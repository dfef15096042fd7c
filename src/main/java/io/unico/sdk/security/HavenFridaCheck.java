/*
 * Checker that takes a list of FridaCheckItem values and returns a Boolean.
 */
package io.unico.sdk.security;

import java.util.List;

public interface HavenFridaCheck extends Checker<List<? extends FridaCheckItem>, Boolean> {
}
