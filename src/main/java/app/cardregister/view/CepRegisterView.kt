package app.cardregister.view

import domain.codes.CodeType

/**
 * Contract for the CEP registration screen and the card status routes that follow it, besides
 * the registration flow's routes.
 */
interface CepRegisterView : CepRegisterFlowView {
    fun openCardStatusScreen(
        cardSituation: CodeType,
        cpf: String,
        solicitationId: Int?,
        canOpenAccessCardScreen: Boolean
    )

    fun navigateInformCep()

    fun openEnableBiometric(userName: String, password: String, deviceValid: Boolean)

    fun handleBiometricEnable(
        hidePusherContent: Boolean,
        hasBiometricsRegistered: Boolean,
        cardSituation: CodeType?,
        requestPasswordCreation: Boolean
    )

    fun openInformCep()

    fun handlePasswordAccess(deviceValid: Boolean?, cardSituation: CodeType?)

    /** The no-password status screen's continue-register button: the registration under way. */
    fun navigateToRegister()

    /** The status screen's access register flow could not start: back to the card home's start. */
    fun navigateOnNegativeResult() = clearEntireStack()

    /** The blocked card screen's user data has loaded: the user is signed in, the account tab shows. */
    fun navigateOnUserDataLoaded() = setAccountVisible(true)

    /** The blocked card screen's button (go shopping). */
    fun sendBlockedPotentialEmail() = openShoppingNavigation()

    /** The card info screen's secondary button: back to shopping. */
    fun onSecondaryAction() = openShoppingNavigation()

    /** The card request flow has ended: the card home, with its access button hidden. */
    fun onCardFlowFinished() = openCardHome(hasCard = true)

    /** The no-card screen's create-account button: the account creation for this CPF. */
    fun callPhone(cpf: String) = openMyAccountCreation(cpf)

    /** The no-card screen's find-stores button. */
    fun dismissCard() = openStoresAfterClear()
}
