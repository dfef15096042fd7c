/*
 * Contract for a sheet that can be shown, hidden, expanded or collapsed, and is given address data
 * and callbacks.
 */
package card.callbacks

import app.changeaddress.AddressArgsModel
import app.address.model.AddressModel

interface PaymentSheet {
    fun hide()
    fun expand()
    fun collapse()
    fun show()
    fun updateNotice(address: AddressArgsModel)
    fun showFooter(address: AddressModel)
    fun showNotice(address: AddressArgsModel)
    /**
     * onConfirm and onCancel may be null; default is always required.
     */
    fun setCallbacks(onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?, default: () -> Unit)
}
