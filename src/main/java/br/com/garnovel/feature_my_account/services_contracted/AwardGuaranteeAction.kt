/*
 * On each call, resolves the award_guarantee string and asks the fragment's presenter to open
 * banner 15 with it as the title.
 */
package br.com.garnovel.feature_my_account.services_contracted

import com.artech.eaplic.garnovel.R

class AwardGuaranteeAction(
    private val fragment: BaseServiceListFragment
) : () -> Unit {

    override fun invoke() {
        val presenter = fragment.presenter
        val title = fragment.getString(R.string.award_guarantee)
        presenter.openBanner(15, title)
    }
}
