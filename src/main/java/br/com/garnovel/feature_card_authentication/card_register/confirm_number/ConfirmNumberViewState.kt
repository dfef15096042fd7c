/*
 * Holds the state of the phone-number confirmation screen: loading and error, which are handed to
 * BaseViewState, plus SMS/WhatsApp, PIN, timer, progress and toolbar fields. The
 * ConfirmNumberViewModel extension functions build new states with copy and publish them through
 * setState, so the defaults below apply until a copy changes them.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.annotation.StringRes
import app.biometric.sheet.ValidationDialog
import app.api.model.UpdatePersonDataResponse
import app.userdata.UserModel
import auth2.SmsReceiver
import base.BaseViewState
import com.artech.eaplic.garnovel.R
import pin.PinState
import sms.SendSmsDataModel

/**
 * error is a var passed to BaseViewState together with isLoading; both error and toolbarCloseClick
 * take part in the data-class equals and hashCode, and lambdas compare by reference.
 */
data class ConfirmNumberViewState(

    override val isLoading: Boolean = false,
    override var error: Throwable? = null,

    val smsDataModel: SendSmsDataModel? = null,
    val whatsappCount: Int = 0,
    val title: String = "",
    val smsReceiver: SmsReceiver = SmsReceiver(),
    val pinState: PinState = PinState.EMPTY,
    val isMyAccountUpdatePassword: Boolean = false,
    val isCardRequestAdapted: Boolean = false,
    val stateButton: Boolean = false,
    val toolbarCloseClick: () -> Unit = EmptyAction,
    val smallBottomSheetWithDivider: ValidationDialog? = null,
    @StringRes val toolbarTitle: Int = R.string.confirm_number,
    val showClosedButton: Boolean = true,
    @StringRes val progressTitle: Int = R.string.requesting_garnovel_card,
    val progressPercent: Int = 0,
    val pinInputText: String = "",
    val timer: Int = 0,
    val isNextButton: Boolean = false,
    val isRegisterUpdate: Boolean = false,
    val isWhatsApp: Boolean = false,
    val isSecurityContactSmsSuccess: Boolean = false,
    val isConfirmed: Int = 2,
    val updatePersonModel: UpdatePersonDataResponse? = null,
    val argCellphone: String? = null,
    val userModel: UserModel? = null,
    val validateCodeError: Throwable? = null,
    val securityContactSmsError: Throwable? = null,
    val isTest: Boolean = false

) : BaseViewState(error, isLoading) {
    /**
     * Nulls this instance's own error in place, with no copy, so its equality with earlier copies
     * changes afterwards.
     */
    override fun clearError() {
        error = null
    }
}
