/*
 * Creates a new BalancePagingSource on every invocation and hands it the view model's
 * lazyAnalytics as its use case.
 */
package app.balance2

import br.com.garnovel.feature_my_account.balance.BalanceExtractViewModel

internal class UseCaseProvider(
    private val owner: BalanceExtractViewModel
) : Function0<BalancePagingSource> {
    override fun invoke(): BalancePagingSource {
        val getAnalytics = owner.lazyAnalytics
        return BalancePagingSource(getAnalytics)
    }
}
