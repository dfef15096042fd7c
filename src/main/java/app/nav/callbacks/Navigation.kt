package app.nav.callbacks

/**
 * The address screens' navigation, under the name the change-address screen injects it by: Koin serves
 * it as ScreenCallbacks (AddressNavigator).
 */
typealias Navigation = ScreenCallbacks
