/*
 * Forwards the address's canOrderCard flag to the wrapped Boolean callback.
 */
package pn

import app.address.model.AddressModel

class OnResultCallback(private val callback: (Boolean) -> Unit):(AddressModel) -> Unit {
    override fun invoke(address: AddressModel) {
        callback.invoke(address.canOrderCard)
    }
}
