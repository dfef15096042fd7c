/*
 * Invoking it only calls the presenter's onNavigateUp on the fragment.
 */
package br.com.garnovel.feature_my_account.services_contracted

class RefreshServicesAction(
    private val fragment: BaseServiceListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.onNavigateUp()
    }
}
