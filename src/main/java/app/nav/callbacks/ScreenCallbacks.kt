package app.nav.callbacks

import app.address.model.AddressModel

/**
 * Callbacks for screen user interactions and screen state changes.
 */
interface ScreenCallbacks {
    /**
     * Either argument may be null, so implementations must handle a missing result and a missing
     * deeplink.
     */
    fun onResult(result: AddressModel?, deeplink: String?)

    /**
     * Runs exactly one of the two actions, depending on the flow the screen belongs to.
     */
    fun showConfirm(function: () -> Unit, default: () -> Unit)

    fun onDismiss()

    fun onSelect(selectedAddress: AddressModel)

    fun onBack()

    fun onRetry()

    fun setLoading(show: Boolean)

    fun setBanner(show: Boolean, title: Int?)
}
