/*
 * Serves the ranking result kept by StateHolder as a ResultSource.
 */
package io.unico.sdk.security

class RankingResultProvider(
    private val stateHolder: StateHolder
) : ResultSource {

    override fun fetch(): RankingResult {
        return stateHolder.getRankingResult()
    }
}
