/*
 * Publishes loaded search-limit data to the store view model, then updates its alert state.
 */
package app.balance

import app.fragments.postSuccess
import searchlimit.SearchLimitDataModel

class BalanceUpdater(private val owner: StoreViewModel) : (SearchLimitDataModel) -> Unit {
    override fun invoke(data: SearchLimitDataModel) {
        owner.storeInfoState.postSuccess(data)
        // A null totalLimit counts as 0.0, so null, 0.0 or -5.0 all post true.
        val hasTotalLimit = (data.totalLimit ?: 0.0) <= 0.0
        owner.alertState.postSuccess(hasTotalLimit)
    }

}
