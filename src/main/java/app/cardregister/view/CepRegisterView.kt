package app.cardregister.view

import domain.codes.CodeType

/**
 * Contract for the CEP registration screen, adding its own display methods to BaseView's callbacks
 * and loading.
 */
interface CepRegisterView : BaseView {

    fun showCep(cep: String)

    fun hideCep()

    fun setCepEnabled(enabled: Boolean)

    fun showCepLoading()

    fun setSaveVisible(visible: Boolean)

    fun showCodeState(isLoading: Boolean, canSearch: Boolean, codeType: CodeType?, isError: Boolean)

    fun showSearchButton()

    fun closeScreen()

    fun showKeyboard()

    fun showAddressList()

    fun clearAddress()

    fun showAddressFields(street: String, number: String)

    fun showCodeDetails(codeType: CodeType, shortCode: String, labelKey: Int?, canEdit: Boolean)

    fun showDone()

    fun showMessage(key: String, value: String, progress: Boolean)

    /**
     * Both eligible and codeType may be null; implementations must handle that.
     */
    fun setCodeEligible(eligible: Boolean?, codeType: CodeType?)

    fun showProgress()

    fun hideProgress()

    fun showCodeInput()
}
