package app.cardregister.view

import app.address.model.AddressModel
import app.userdata.UserAddressModel

/**
 * The CEP callbacks cast the view model's navigation to this type, so the navigation object must
 * implement it or those casts throw.
 */
interface CepRegisterFlowView : BaseView {

    fun showSearch()

    fun showCepResult()

    fun setSearchEnabled(enabled: Boolean)

    fun showZipCodeError()

    fun hideZipCodeError()

    fun showAddressNotFound()

    fun showNumberHint(visible: Boolean, messageRes: Int?)

    fun showNumberError()

    fun hideKeyboard()

    fun clearNumber()

    fun showNumberInput()

    fun showComplementInput()

    fun hideComplementInput()

    fun showSaveButton()

    fun hideSaveButton()

    fun showProgress()

    /**
     * Only userAddress is required; subtitle and error default to null, so callers may omit them.
     */
    fun setFlowState(userAddress: UserAddressModel, title: String = "", subtitle: String? = null, error: String? = null)

    fun setSaveEnabled(enabled: Boolean)

    fun setNextEnabled(enabled: Boolean)

    fun showAddressForm()

    fun goBack()

    fun setFieldsEnabled(enabled: Boolean)

    fun showFormError()

    fun openUpdatePassword()

    fun showSnackbar(message: String)

    fun openCreateAccount()

    fun dismissZipCodeSearch()

    fun hideAddressForm()

    fun showCityField()

    fun hideCityField()

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun setCityEnabled(enabled: Boolean)

    fun showStreetField()

    fun showAddressDetails(address: String, postalCode: String)

    fun showNeighborhoodField()

    fun showCepValue(value: String)

    fun setNeighborhoodEnabled(enabled: Boolean)

    fun hideNeighborhoodField()

    fun setButtonsEnabled(primary: Boolean, secondary: Boolean)

    /**
     * address is nullable, so implementations must handle a result without an AddressModel.
     */
    fun showResult(userAddress: UserAddressModel, address: AddressModel?)

    fun hideResult()

    fun showErrorDialog()

    fun hideErrorDialog()

    fun showInfo(message: String, code: String, showNavigation: Boolean, showIcon: Boolean)

    fun showEmptyState()

    fun setStateText(text: String, loading: Boolean)

    fun showNumberField()

    fun hideNumberField()

    fun showWarning(message: String, code: String, showNavigation: Boolean, showIcon: Boolean)
}
