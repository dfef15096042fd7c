/*
 * On each call, resolves the multi_insurance string and asks the fragment's presenter to open
 * banner 16 with that title.
 */
package br.com.garnovel.feature_my_account.services_contracted

import com.artech.eaplic.garnovel.R

class MultiInsuranceAction(
    private val fragment: BaseServiceListFragment
) : () -> Unit {

    override fun invoke() {
        val presenter = fragment.presenter
        val title = fragment.getString(R.string.multi_insurance)
        presenter.openBanner(16, title)
    }
}
