/*
 * Click handler that calls onExtraAction on the presenter, which it reads from the fragment at tap
 * time.
 */
package br.com.garnovel.feature_my_account.home

internal class HomeExtraAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val presenter =
            fragment.presenter

        presenter.onExtraAction()
    }
}
