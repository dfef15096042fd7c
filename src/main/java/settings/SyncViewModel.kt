/*
 * Holds the address-change screen's use cases and state, which OnStartAction and OnThrowableAction
 * drive. Koin resolves each use case lazily on first access and hands it viewModelScope. Results
 * reach the screen only through state, and toModel builds the model posted after a successful
 * save.
 */
package settings

import address3.ChangeAddressModel
import address4.PostalCodeSearchUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.changeaddress.AddressArgsModel
import app.fragments.ResourceDelegates
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SyncViewModel : ViewModel(),
    KoinComponent {
    // Use cases are created with this view model's scope.
    val lazyService: PostalCodeSearchUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Fetches the registration data that OnStartAction edits.
     */
    val lazyUseCase: GetRegisterFlowUseCase by
        inject { parametersOf(viewModelScope) }
    /**
     * Saves the edited user, and is called only after lazyUseCase succeeds.
     */
    val lazyHandler: UpdateUserUseCase2 by
        inject { parametersOf(viewModelScope) }
    /**
     * Screen state, posted to by OnStartAction on a save or its failure and by OnThrowableAction
     * on errors.
     */
    val state by ResourceDelegates.initialStateDelegate<ChangeAddressModel>()
    /**
     * Copies every address field unchanged, including addressNickname and stateUf, and stores
     * forceRefresh as makeDefault.
     */
    fun toModel(
        params: AddressArgsModel,
        forceRefresh: Boolean,
    ): ChangeAddressModel =
        ChangeAddressModel(
            neighborhood = params.neighborhood,
            address = params.address,
            number = params.number,
            complement = params.complement,
            cep = params.cep,
            makeDefault = forceRefresh,
            addressNickname = params.addressNickname,
            city = params.city,
            stateUf = params.stateUf,
            state = params.state,
        )
}
