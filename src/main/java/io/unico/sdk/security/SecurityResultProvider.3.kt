/*
 * Combines a data source and a ranking strategy into one SecurityResult, and returns the SDK
 * configuration as SecurityInfo. getSecurityResult reads the view model and the result, waits for
 * the ranked value, reads the value, and passes all of them to the constructor with null second.
 */
package io.unico.sdk.security

class SecurityResultProvider(
    private val sdkConfig: SdkConfig,
    private val rankingStrategy: RankingStrategy,
    private val securityDataSource: SecurityDataSource
) : SecurityInfoProvider {
    override suspend fun getSecurityResult(): SecurityResult {
        val viewModel = securityDataSource.getViewModel()
        val securityResult = securityDataSource.getSecurityResult()
        val rankedValue = getRankedValue()
        val value = securityDataSource.getValue()
        return SecurityResult(
            securityDataSource.values(),
            null,
            securityResult,
            viewModel,
            rankedValue,
            value
        )
    }

    override fun getSecurityInfo(): SecurityInfo {
        return sdkConfig.values()
    }

    suspend fun getRankedValue(): String {
        return rankingStrategy.fetchRanking().getViewModel()
    }
}
