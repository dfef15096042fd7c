/*
 * Turns the fragment presenter's refresh into a no-argument function value that callbacks can
 * take.
 */
package br.com.garnovel.feature_my_account.services_contracted

class ServiceListRefreshAction(private val fragment: BaseServiceListFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.refresh()
    }
}
