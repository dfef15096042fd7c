/*
 * Invoking it only tells the fragment's presenter to show its loading state.
 */
package br.com.garnovel.feature_my_account.services_contracted

class ClearSelectionAction(
    private val fragment: BaseServiceListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.showLoading()
    }
}
