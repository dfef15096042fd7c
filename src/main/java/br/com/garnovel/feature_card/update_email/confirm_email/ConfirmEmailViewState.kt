/*
 * Holds the confirm-email screen's UI state as a data class whose defaults describe the initial
 * state, passing error and isLoading up to BaseViewState.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import android.os.CountDownTimer
import app.biometric.sheet.ValidationDialog
import base.BaseViewState
import com.artech.eaplic.garnovel.R

data class ConfirmEmailViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val guid: String? = null,
    val email: String? = null,
    val hasChangedNumber: Boolean = false,
    val smallBottomSheetWithDivider: ValidationDialog? = null,
    val toolbarTitle: Int = R.string.confirm_email_my_profile_toolbar_title,
    val progress: Int = 0,
    val progressTitle: Int = 0,
    val showCloseButton: Boolean = false,
    val pinInputText: String = "",
    val lastCodeValidated: String = "",
    val codeError: Throwable? = null,
    val title: Int = R.string.confirm_email_my_profile_title,
    val timer: Int = 0,
    val showGhostButton: Boolean = true,
    val isPrincipal: Boolean = false,
    val isTest: Boolean = false,
    var countDownTimer: CountDownTimer? = null,
    val remainingTime: Long? = null,
    val biometricGuid: String? = null,
    val showBackButton: Boolean = true,
    ) : BaseViewState(error, isLoading) {

    override fun clearError() {
        error = null
    }
}
