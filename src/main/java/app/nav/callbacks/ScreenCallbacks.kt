package app.nav.callbacks

import address.AddressModel

/**
 * Callbacks for screen user interactions and screen state changes.
 */
internal interface ScreenCallbacks {
    /**
     * Either argument may be null, so implementations must handle a missing result and a missing
     * deeplink.
     */
    fun onResult(result: AddressModel?, deeplink: String?)

    /**
     * The listener may be null, but a dismiss action is always required.
     */
    fun showConfirm(listener: (() -> Unit)?, dismissAction: () -> Unit)

    fun onDismiss()

    fun onSelect(selectedAddress: AddressModel)

    fun onBack()

    fun onRetry()

    fun setLoading(show: Boolean)

    fun setBanner(show: Boolean, title: Int?)
}
