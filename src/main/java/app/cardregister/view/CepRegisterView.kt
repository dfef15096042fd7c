package app.cardregister.view

import domain.codes.CodeType

/**
 * Contract for the CEP registration screen and the card status routes that follow it, besides
 * BaseView's callbacks.
 */
interface CepRegisterView : BaseView {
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
}
