/*
 * Only asks the fragment's presenter to show loading when invoked.
 */
package br.com.garnovel.feature_my_account.services_contracted

class ClearAllAction(
    private val fragment: BaseServiceListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.showLoading()
    }
}
