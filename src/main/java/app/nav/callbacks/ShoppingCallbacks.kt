package app.nav.callbacks

/**
 * Callbacks for leaving a screen to the shop or to the notification settings.
 */
interface ShoppingCallbacks {
    fun openShopping()
    fun openNotificationSettings()
}
