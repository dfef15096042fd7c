package br.com.garnovel.feature_card.card_password

import android.content.Context

/**
 * Representa os diferentes comportamentos ou intenções da tela de senha do cartão.
 */
sealed class CardPasswordIntent {
    /**
     * The input handler sets isCreation to true only for the card password and unlock flows.
     */
    data class ValidatePassword(val password: String, val isCreation: Boolean) : CardPasswordIntent()
    data class VerifyCardPassword(val screen: ProfileInformCardPasswordScreen, val showErrorDialogAction: () -> Unit) : CardPasswordIntent()
    data class UpdateCardPassword(val biometricGuid: String, val screen: ProfileInformCardPasswordScreen) : CardPasswordIntent()
    /**
     * Confirms the PIN kept in the state; the card flows send it with the biometric guid.
     */
    data class ConfirmPassword(val screen: ProfileInformCardPasswordScreen, val biometricGuid: String) : CardPasswordIntent()
    data class GetBiometricGuid(val biometricGuid: String, val screen: ProfileInformCardPasswordScreen) : CardPasswordIntent()
    data class ShowCardInfoBottomSheet(val screen: ProfileInformCardPasswordScreen) : CardPasswordIntent()
    data class GetArguments(val screen: ProfileInformCardPasswordScreen) : CardPasswordIntent()
    data class GetContext(val context: Context) : CardPasswordIntent()
    /**
     * Intents without data are singleton objects, matched by identity.
     */
    object Retry : CardPasswordIntent()
    object Dismiss : CardPasswordIntent()
    object NavigateBack : CardPasswordIntent()
    object Close : CardPasswordIntent()
    /**
     * Reports the flow under the name the analytics use.
     */
    object SetChangeAddressFlow : CardPasswordIntent()
    data class HireRalviRix(
        val idIncomeSource: Int,
        val password: String,
        val showErrorDialogAction: () -> Unit
    ) : CardPasswordIntent()
    /**
     * Sent for unknown event types or a missing biometric id.
     */
    object NoOp : CardPasswordIntent()
}
