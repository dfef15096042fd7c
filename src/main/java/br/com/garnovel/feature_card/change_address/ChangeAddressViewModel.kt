/*
 * Holds the change-address screen's form state and the use cases that screen works with. Each use
 * case comes from Koin with the view model's coroutine scope as a parameter, so it gets a scope
 * that is cancelled when this view model is cleared. Each form field, plus loading, result and
 * address, has its own state built by initialStateDelegate, and isFilled reads those states to
 * tell which fields hold data.
 */
package br.com.garnovel.feature_card.change_address

import address3.ChangeAddressModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.changeaddress.AddressArgsModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.phone.AddressValidationUseCase
import address4.PostalCodeSearchUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ChangeAddressViewModel : ViewModel(), KoinComponent {

    val repository by inject<AddressValidationUseCase> { parametersOf(viewModelScope) }
    /**
     * Saves the changed address; read as .value by SubmitChangeAddressAction.
     */
    internal val cepRepository = inject<PostalCodeSearchUseCase> { parametersOf(viewModelScope) }
    internal val addressUseCase by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    internal val addressValidator by inject<UpdateUserUseCase2> { parametersOf(viewModelScope) }

    /**
     * Each state exposes its content as value.data, which may be null.
     */
    val zipCodeState by initialStateDelegate<String>()
    val complementState by initialStateDelegate<String>()
    val neighborhoodState by initialStateDelegate<String>()
    val cityState by initialStateDelegate<String>()
    val ufState by initialStateDelegate<String>()
    val streetState by initialStateDelegate<String>()
    val numberState by initialStateDelegate<String>()
    val nicknameState by initialStateDelegate<String>()
    val loadingState by initialStateDelegate<String>()
    val resultState by initialStateDelegate<ChangeAddressModel>()
    val addressState by initialStateDelegate<AddressArgsModel>()

    // Whether the state backing the given field holds a non-empty value.
    fun isFilled(type: ChangeAddressFragment.AddressFieldType): Boolean {
        // Only zip code, street, state, city and neighborhood are checked here; complement, number
        // and nickname are never consulted.
        return when (type) {
            // orEmpty turns null data into "", so an unset zip code and an empty one both give
            // false, while a single space counts as filled.
            ChangeAddressFragment.AddressFieldType.CEP -> zipCodeState.value.data.orEmpty().isNotEmpty()
            ChangeAddressFragment.AddressFieldType.ADDRESS -> streetState.value.data.orEmpty().isNotEmpty()
            ChangeAddressFragment.AddressFieldType.STATE -> ufState.value.data.orEmpty().isNotEmpty()
            ChangeAddressFragment.AddressFieldType.CITY -> cityState.value.data.orEmpty().isNotEmpty()
            ChangeAddressFragment.AddressFieldType.NEIGHBORHOOD -> neighborhoodState.value.data.orEmpty().isNotEmpty()
        }
    }
}
