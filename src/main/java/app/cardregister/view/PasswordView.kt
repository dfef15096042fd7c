package app.cardregister.view

import domain.codes.CodeType

/**
 * Password screen contract; handleCardSituation accepts a null cardSituation.
 */
interface PasswordView : BaseView {
    fun openForgotRenraVo(updatePassword: Boolean)

    fun showPasswordDetails(userName: String, userCpf: String, type: String)

    fun openPasswordUpdateSuccess(isFromMyAccount: Boolean)

    fun handleCardSituation(cardSituation: CodeType?, canOpenAccessCardScreen: Boolean)

    fun navigateRenraVo()

    fun openConfirmPassword(isNewUser: Boolean, updatePassword: Boolean)

    /** The card session could not be validated on this device. */
    fun showValidationFailed()

    /** Leaves the session status screen. */
    fun close()

    /** Goes on to the card home. */
    fun navigateToHome()

    /** Opens the card access (login) graph. */
    fun navigateToLogin(isFromMyAccount: Boolean)
}
