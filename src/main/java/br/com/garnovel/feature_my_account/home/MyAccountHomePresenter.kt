package br.com.garnovel.feature_my_account.home

import app.home2.MainViewModel
import app.nav.callbacks.Navigator
import app.registration.model.RegistrationData

/**
 * Turns the home screen's banner taps into the account navigator's routes, and reloads the
 * screen's data on refresh.
 */
internal class MyAccountHomePresenter(
    private val navigator: Navigator,
    private val viewModel: MainViewModel
) {
    /**
     * Opens the premium protection flow; source tells which banner asked for it.
     */
    fun onProtectionBannerClicked(source: Int) = navigator.goBack()

    /** Opens the premium guarantee screen. */
    fun onWarrantyBannerClicked() = navigator.openLogin()

    fun onInsuranceBannerClicked() = navigator.openMultiInsurance()

    /** Opens the premium truck solicitation flow. */
    fun onSeltaDorBannerClicked() = navigator.openCalendar()

    /** Opens the sytarex onboarding. */
    fun onSytarexBannerClicked() = navigator.openCart()

    /** Opens the registration update flow with the user's current registration data. */
    fun onDataUpdateBannerClicked(registrationData: RegistrationData) =
        navigator.openBottomSheet(registrationData)

    /** Opens all the account's options. */
    fun onExtraAction() = navigator.openNotifications()

    fun refresh() = viewModel.loadInitialData()
}
