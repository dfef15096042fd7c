/*
 * Drives the update-email screen: dispatch maps each UpdateEmailAction to an injected use case or
 * to the bottom sheet, and passes handler objects built with this view model as callbacks. State
 * starts as a default UpdateEmailViewState and changes only through setState copies. submitEmail
 * hands the stored email and a guid to navigation.
 */
package br.com.garnovel.feature_card.update_email

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import card.callbacks.StatementView
import dueDate.contact.ObserveContactNameDueDateUseCase
import app.payment.flow.ParamsUseCase
import app.payment.flow.StringFlagUseCase
import app.fragments.showDialogOnce
import app.onboarding.GetUserCardDataUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import update_email.ui.ClearStateAction
import update_email.ui.DismissSheetAction
import update_email.ui.EmailResponseHandler
import update_email.ui.EmailSubmitHandler
import update_email.ui.ErrorStateHandler
import update_email.ui.ErrorStateUpdater
import update_email.ui.SetEmailAction
import update_email.ui.SetErrorStateAction
import update_email.ui.UpdateEmailBottomSheet
import update_email.ui.UpdateEmailViewState
import update_email.ui.UpdateSuccessHandler
import app.phone.EmailValidationUseCase

class UpdateEmailViewModel : BaseViewModel<UpdateEmailViewState, StatementView>() {

    /**
     * Each use case is resolved lazily through Koin and receives viewModelScope as its injection
     * parameter.
     */
    private val validateEmailUseCase by inject<EmailValidationUseCase> { parametersOf(viewModelScope) }

    private val updateEmailUseCase by inject<ObserveContactNameDueDateUseCase> { parametersOf(viewModelScope) }

    private val dialogManager by inject<GetUserCardDataUseCase> { parametersOf(viewModelScope) }

    internal val paramsUseCase by inject<ParamsUseCase> { parametersOf(viewModelScope) }

    internal val preferencesUseCase by inject<StringFlagUseCase> { parametersOf(viewModelScope) }


    private val initialState = UpdateEmailViewState()
    /**
     * Setting state in init makes it readable before the first dispatch, and createInitialState
     * returns this same instance.
     */
    init {
        setState(initialState)
    }

    override fun createInitialState(): UpdateEmailViewState {
        return initialState
    }

    fun dispatch(action: UpdateEmailAction) {
        when (action) {
            is UpdateEmailAction.ValidateEmail -> {
                // Failure goes to SetErrorStateAction and success goes to SetEmailAction, and both
                // are given the typed email.
                validateEmailUseCase.execute(
                    EmailValidationUseCase.Params(action.inputEmail),
                    SetErrorStateAction(this, action.inputEmail),
                    SetEmailAction(this, action.inputEmail)
                )
            }

            is UpdateEmailAction.ShowBottomSheet -> {
                val (screen, onClick) = action
                // The bottom sheet is created once and kept in the state
                if (state.bottomSheet == null) {
                    val currentState = state
                    val bottomSheet = UpdateEmailBottomSheet()
                    // Only the first ShowBottomSheet wires its onClick into ClearStateAction,
                    // because later calls reuse the stored sheet.
                    bottomSheet.onPressed = ClearStateAction(this, onClick)
                    bottomSheet.onDismissEvent = DismissSheetAction(this)
                    setState(currentState.copy(bottomSheet = bottomSheet))
                }
                // This runs on every ShowBottomSheet, even when the sheet already existed.
                state.bottomSheet?.showDialogOnce(screen)
            }

            is UpdateEmailAction.GetValueFromSharedPreferences -> {
                val (key) = action
                // Failure goes to EmailErrorHandler, which checks the message, and success goes to
                // EmailSubmitHandler.
                preferencesUseCase.execute(StringFlagUseCase.Params(key, false), EmailErrorHandler(this), EmailSubmitHandler(this))
            }

            UpdateEmailAction.ShowDialogAction -> {
                // A null success result is dropped, and a non-null one is passed to
                // EmailResponseHandler.
                dialogManager.execute(onError = ErrorStateUpdater(this), onSuccess = { it?.let(EmailResponseHandler(this)) })
            }

            UpdateEmailAction.SubmitEmailAction -> {
                // Loading is switched on first, and the request then reads inputEmail and name
                // from that updated state.
                setState(state.copy(isLoading = true))
                updateEmailUseCase.execute(
                    ObserveContactNameDueDateUseCase.ContactNameParams(state.inputEmail, state.name),
                    ErrorStateHandler(this),
                    UpdateSuccessHandler(this)
                )
            }
        }
    }

    internal fun submitEmail(inputEmail: String) {
        navigation.showMessage(
            email = state.inputEmail,
            guid = state.guid ?: inputEmail,
            shouldStart = false
        )
    }
}
