/*
 * Checker that takes a RankingResult and returns a Boolean.
 */
package io.unico.sdk.security;

public interface HavenRootCheck extends Checker<RankingResult, Boolean> {
}
