/*
 * View model whose use cases are resolved lazily from Koin, each receiving this model's
 * viewModelScope as a parameter. Its resultFlow Compose state is where the handler classes post
 * success or failure.
 */
package app.userdata.vm

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialState
import app.home.Resource
import app.model.CommunicationModel
import app.onboarding.GetRegisterFlowUseCase
import contact.SaveContactUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BasicDataViewModel : ViewModel(), KoinComponent {

    private val userRepository: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Public because UserModelHandler runs the contact save through it from outside the view
     * model.
     */
    val cardService: SaveContactUseCase by inject { parametersOf(viewModelScope) }

    /**
     * Begins with initialState; ResultHandler and the two error handlers overwrite it.
     */
    val resultFlow: MutableState<Resource<CommunicationModel>> by initialState<CommunicationModel>()
}
