/*
 * Tells the fragment's presenter to select the tab whose code equals the bound product type's
 * code.
 */
package br.com.garnovel.feature_my_account.services_contracted

import insurance.query.ProductType

class ContractedServiceSelectAction(
    private val fragment: BaseServiceListFragment,
    private val item: ProductType
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.selectTab(item.code)
    }
}
