/*
 * Shows the fragment's confirmation dialog, handing it a ConfirmDataCancelAction that reports
 * onFailed to dataService when invoked.
 */
package br.com.garnovel.feature_my_account.premium_truck

class ConfirmDataOpenDialogAction(
    private val fragment: SeltaDorConfirmDataFragment
) : () -> Unit {
    override fun invoke() {
        fragment.confirmationDialog().show(
            action = ConfirmDataCancelAction(
                fragment = fragment
            )
        )
    }
}
