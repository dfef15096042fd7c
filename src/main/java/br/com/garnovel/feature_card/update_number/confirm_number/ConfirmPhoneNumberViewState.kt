/*
 * Screen state for confirming a new phone number, replaced through copy by the handlers in this
 * package via the view model. Beside loading and error for BaseViewState it holds the SMS guids,
 * timer fields, pin input and a separate codeError for the code step, so code failures and general
 * failures can be told apart. isConfirmed defaults to 2, the same value UserTypeStateUpdater gives
 * for any situation code other than 7.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import android.os.CountDownTimer
import app.biometric.sheet.ValidationDialog
import auth2.SmsReceiver
import base.BaseViewState

/**
 * State para confirmação de número de telefone
 * Extends BaseViewState
 */
data class ConfirmPhoneNumberViewState(
    // === BaseViewState properties ===
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,

    // === Dados do usuário ===
    val phone: String? = null,
    val guidSms: String? = null,
    val guidFromApi: String? = null,

    // === SMS Receiver ===
    val smsReceiver: SmsReceiver = SmsReceiver(),

    // === Bottom Sheet ===
    val smallBottomSheetWithDivider: ValidationDialog? = null,

    // === Validação ===
    val lastCodeValidated: String = "",
    val isConfirmed: Int = 2,

    // === Timer/Countdown ===
    val countDownTimer: CountDownTimer? = null,
    val remainingTime: Long? = null,
    val timer: Int = 0,

    // === Input ===
    val pinInputText: String = "",

    // === Erros específicos ===
    val codeError: Throwable? = null,
    val isUpdatePhoneError: Boolean = false,

    // === Configuração ===
    val isTest: Boolean = false
) : BaseViewState(error,isLoading) {

    /**
     * BaseViewState queries read this class's own error and isLoading, so a copied state reports
     * its current values.
     */
    override fun currentError(): Throwable? = error

    override fun loading(): Boolean = isLoading

    override fun clearError() {
        // error is the only var, so this clears it on this instance in place rather than through a
        // new copy.
        error = null
    }
}
