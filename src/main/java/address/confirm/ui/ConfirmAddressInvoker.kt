/*
 * Wraps the action callback as a plain no-argument function, so it fits any slot that expects ()
 * -> Unit.
 */
package address.confirm.ui

import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressAction

/**
 * Sends [ConfirmAddressAction.NavigateBack] to the stored callback.
 */
class ConfirmAddressInvoker(
    private val callback: (ConfirmAddressAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(ConfirmAddressAction.NavigateBack)
    }
}
