/*
 * Forwards a failure from the balance load into the store view model's storeInfoState.
 */
package app.balance

import app.fragments.postException

class BalanceErrorReporter(private val owner: StoreViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        owner.storeInfoState.postException(throwable)
    }

}
