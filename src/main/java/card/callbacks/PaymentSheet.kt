package card.callbacks

import address.AddressModel
import app.changeaddress.AddressArgsModel

interface PaymentSheet {
    fun editAddress(args: AddressArgsModel)
    fun increase()
    fun decrease()
    fun updateOption()
    fun selectAddress(model: AddressModel)
    fun retry()
    /**
     * onDismiss is non-null, defaulting to NoOpDismissAction; onRetry and onCancel default to
     * null.
     */
    fun showErrorDialog(
        onRetry: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onDismiss: () -> Unit = NoOpDismissAction,
    )
    fun addAddress(args: AddressArgsModel)
}
