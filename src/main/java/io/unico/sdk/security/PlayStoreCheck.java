/*
 * Specializes ResultSource so that it yields a RankingResult.
 */
package io.unico.sdk.security;

public interface PlayStoreCheck
extends ResultSource<RankingResult> {
}
