/*
 * Selects the presenter tab matching the code of the product type captured at construction.
 */
package br.com.garnovel.feature_my_account.services_contracted

import insurance.query.ProductType

class ContractedServiceAction(
    private val fragment: BaseServiceListFragment,
    private val item: ProductType
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.selectTab(item.code)
    }
}
