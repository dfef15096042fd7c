/*
 * Binds one product type to a selection callback, so that a row can take a no-argument click
 * handler.
 */
package br.com.garnovel.feature_my_account.services_contracted.choose_service

import insurance.query.ProductType

class ServiceTypeClickAction(
    private val onClick: (ProductType) -> Unit,
    private val serviceType: ProductType
) : () -> Unit {

    override fun invoke() {
        onClick(serviceType)
    }

}
