/*
 * Shows the fragment's confirmation dialog with a ConfirmDataSendAction for the given address
 * item, which may be null and is passed through unchanged.
 */
package br.com.garnovel.feature_my_account.premium_truck

import app.userdata.UserAddressModel

class ConfirmDataOpenSendAction(
    private val fragment: SeltaDorConfirmDataFragment,
    private val item: UserAddressModel?
) : () -> Unit {

    override fun invoke() {
        fragment.confirmationDialog().show(
            ConfirmDataSendAction(
                fragment = fragment,
                item = item
            )
        )
    }
}
