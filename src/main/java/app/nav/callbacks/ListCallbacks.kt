/*
 * Declares list events; onSelected hands over a payment model, onAction an address model and
 * onScrolled two Int values.
 */
package app.nav.callbacks

import app.address.model.AddressModel
import seltador.SeltaDorPaymentModel

/**
 * Callbacks for list events.
 */
interface ListCallbacks {

    fun onLoaded()

    fun onSelected(item: SeltaDorPaymentModel)

    fun onScrolled(x: Int, y: Int)

    fun onRefreshed()

    fun onTitleChanged(title: String)

    fun onEmpty()

    fun onFailed()

    fun onRetried()

    fun onClicked()

    fun onAction(address: AddressModel)

    /**
     * Toast and log both receive only a String message.
     */
    fun onToast(message: String)

    fun onLaunched()

    fun onLog(message: String)

    fun onClosed()
}
