/*
 * Holds two Compose states for the address screens: the user, whose load starts at construction,
 * and a selection flag that the handler classes write through getSelectionLiveData. Each injected
 * use case is built with viewModelScope as its parameter.
 */
package app.address2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address4.AddressByCepUseCase
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserModel
import app.userdata.UserFlow
import cardrequest.CardRequestFlagUseCase
import androidx.compose.runtime.MutableState
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AddressViewModel : ViewModel(), KoinComponent {

    /**
     * Public so that AddressSelectedHandler can run it directly and route its callbacks into the
     * selection state.
     */
    val addressService: CardRequestFlagUseCase by inject { parametersOf(viewModelScope) }
    private val configRepository: AddressByCepUseCase by inject { parametersOf(viewModelScope) }
    private val accountRepository: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val errorState by initialStateDelegate<UserModel>()
    private val selectionState by initialStateDelegate<Boolean>()

    /**
     * Returns the state itself rather than a copy, so callers post into it with postSuccess.
     */
    fun getSelectionLiveData() : MutableState<Resource<Boolean>> = selectionState

    /**
     * The signed-in user, loaded once in init; errorState holds it (or the load's failure).
     */
    fun getUserState() : MutableState<Resource<UserModel>> = errorState

    /**
     * Runs when the view model is constructed, so the user request is already in flight before any
     * screen reads getUserState.
     */
    init {
        accountRepository.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true),
            { exception ->
                errorState.postException(exception)
            }, { flow ->
                errorState.postSuccess(flow)
            })
    }
}
