/*
 * Holds the CEP screen's Compose states and drives them. onCepChanged validates the typed CEP into
 * cepState. updateCep runs the injected lookup use case, whose callbacks write addressState. Each
 * state is a MutableState<Resource<...>> created by initialStateDelegate. The callback classes in
 * this package write into these states through the view model reference they hold.
 */
package app.changeaddress

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address4.AddressByCepUseCase
import address4.SelectedOptionValidationUseCase
import app.address.model.AddressModel
import app.address.model.ZipCodeModel
import app.fragments.initialStateDelegate
import app.fragments.postError
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CepViewModel : ViewModel(), KoinComponent {

    /**
     * Koin resolves each use case lazily on first access and passes viewModelScope as its
     * parameter.
     */
    internal val addressRepository: AddressByCepUseCase by inject { parametersOf(viewModelScope) }
    val selectZipCodeUseCase: SelectedOptionValidationUseCase by inject { parametersOf(viewModelScope) }
    val cepState: MutableState<Resource<String>> by initialStateDelegate()
    val addressState: MutableState<Resource<AddressModel>> by initialStateDelegate()
    val addressUpdateState: MutableState<Resource<ZipCodeModel>> by initialStateDelegate()

    fun onCepChanged(cep: String) {
        // Incomplete or all-zero CEPs are reported as errors
        if (cep.length < 9) {
            // The length check counts the mask: "12345-678" has 9 characters and can pass, while
            // "1234-567" has 8 and is posted as an error.
            cepState.postError(cep)
        } else if (cep.contentEquals("00000-000")) {
            cepState.postError(cep)
        } else {
            cepState.postSuccess(cep)
        }
    }

    /**
     * Looks up the address of a CEP typed with its mask; the mask is stripped first.
     */
    fun updateCep(cep: String) {
        // Loading is posted before the call, so the UI shows progress until AddressPostAction or
        // AddressStateErrorHandler posts a result.
        addressState.postLoading()
        addressRepository.execute(
            AddressByCepUseCase.Params(cep.replace("-", ""), true),
            AddressStateErrorHandler(this),
            AddressPostAction(this)
        )
    }
}
