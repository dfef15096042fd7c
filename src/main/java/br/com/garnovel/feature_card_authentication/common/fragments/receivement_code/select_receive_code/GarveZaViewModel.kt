package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code

import androidx.lifecycle.viewModelScope
import app.cardregister.view.CepRegisterFlowView
import app.loan.usecase.FetchByKeyUseCase
import app.model.CheckConfirmedContactModel
import app.model.CommunicationModel
import base.BaseViewModel
import clear.usecase.ClearStatementUseCase
import garveza.ContactConfirmedReducer
import garveza.ContactSelectionReporter
import garveza.ErrorStateReducer
import garveza.GarveZaViewState
import garveza.LoadingStateSetter
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase2.ApiService

/**
 * Picks where the verification code goes (one of the registered phones or e-mails). The garveza.*
 * reducers and notifiers write this view model's state and call its CepRegisterFlowView
 * navigation.
 */
class GarveZaViewModel : BaseViewModel<GarveZaViewState, Any>() {

    /** Registered contacts (GET check-confirmed-contact). */
    private val contactsUseCase: ApiService by inject { parametersOf(viewModelScope) }

    /** Sends the SMS code to the given phone (POST send-sms). */
    private val sendSmsUseCase: FetchByKeyUseCase by inject { parametersOf(viewModelScope) }

    /** Sends the e-mail code to the registered e-mail (POST send-email). */
    private val sendEmailUseCase: ClearStatementUseCase by inject { parametersOf(viewModelScope) }

    /** The screen's arg_update_password, read by GetArgumentUpdatePassword. */
    private var isUpdatePassword = false

    override fun createInitialState() = GarveZaViewState()

    private val flowView: CepRegisterFlowView
        get() = getNavigation() as CepRegisterFlowView

    fun dispatch(action: GarveZaAction) {
        when (action) {
            GarveZaAction.FetchContactsAction -> {
                setState(state.copy(isLoading = true))
                contactsUseCase.execute(
                    onError = { ErrorStateReducer(this).invoke(it) },
                    onSuccess = { ContactConfirmedReducer(this).invoke(it as CheckConfirmedContactModel) }
                )
            }
            GarveZaAction.ScreenStartedAction -> ContactSelectionReporter(this).invoke()
            is GarveZaAction.GetArgumentUpdatePassword -> {
                // Null arguments give null here, which the elvis turns into false.
                isUpdatePassword = action.screen.arguments?.getBoolean("arg_update_password") ?: false
            }
            is GarveZaAction.UpdateRadioButton -> setState(state.copy(itemSelected = action.itemSelected))
            is GarveZaAction.UpdateIfIsPhoneSelected -> setState(state.copy(isPhoneOption = action.isPhone))
            GarveZaAction.ContinuePhoneAction -> {
                val phone = state.itemSelected
                LoadingStateSetter(this, true).invoke()
                sendSmsUseCase.execute(
                    params = phone,
                    onError = { error ->
                        LoadingStateSetter(this, false).invoke()
                        ErrorStateReducer(this).invoke(error)
                    },
                    onSuccess = { sent ->
                        LoadingStateSetter(this, false).invoke()
                        flowView.navigateConfirmNumber(
                            cellPhone = phone,
                            guid = sent.guid,
                            getTimeSaved = false,
                            updatePassword = isUpdatePassword
                        )
                    }
                )
            }
            GarveZaAction.ContinueAction -> {
                val email = state.itemSelected
                LoadingStateSetter(this, true).invoke()
                sendEmailUseCase.execute(
                    onError = { error ->
                        LoadingStateSetter(this, false).invoke()
                        ErrorStateReducer(this).invoke(error)
                    },
                    onSuccess = { sent ->
                        LoadingStateSetter(this, false).invoke()
                        flowView.navigateConfirmEmail(
                            guidEmail = (sent as? CommunicationModel)?.guid.orEmpty(),
                            email = email,
                            getTimeSaved = false,
                            updatePassword = isUpdatePassword
                        )
                    }
                )
            }
            // A card holder who cannot reach any registered contact goes to the not-found screen
            // of the card access.
            GarveZaAction.CantAccessButtonClick -> flowView.openEmailOrNumberNotFound(cardAccess = true)
            // Without card and contacts, the way on is the support chat.
            GarveZaAction.DataNotFoundButtonClick -> flowView.openChatLiberty()
            GarveZaAction.BackAction -> flowView.navigateBack()
        }
    }
}
