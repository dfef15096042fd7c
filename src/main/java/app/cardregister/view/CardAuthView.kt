package app.cardregister.view

/**
 * Card access contract: the routes once the device or the card is authorised.
 */
interface CardAuthView : BaseView {
    fun openCardHomeWithAccess()

    fun handleDeviceAuthorized(isDeviceAuthorized: Boolean)

    fun openCardAccessNavigation()

    fun openCardApproved()
}
