package app.cardregister.view

import domain.codes.CodeType

/**
 * Password screen contract; showCodeType accepts a null codeType.
 */
interface PasswordView : BaseView {

    fun setPasswordVisible(visible: Boolean)

    fun showPasswordCreated()

    fun showPasswordDetails(firstInfo: String, secondInfo: String, thirdInfo: String)

    fun showCodeType(codeType: CodeType?, state: Boolean)

    fun showCodeError()

    fun showPasswordSaved()
}
