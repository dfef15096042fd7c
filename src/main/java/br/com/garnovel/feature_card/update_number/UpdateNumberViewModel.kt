/*
 * Drives the update-number screen. dispatch routes each action either to a direct state change or
 * to a use case, and passes handler objects that receive the outcome. Each use case gets this
 * model's viewModelScope as its Koin parameter. The typed number lives in state.inputPhone and is
 * validated from there.
 */
package br.com.garnovel.feature_card.update_number

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import card.callbacks.StatementView
import contact.SaveContactUseCase
import app.format.stripPhoneMask
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.phone.PhoneNumberValidator
import feature_card.update_number.ui.PhoneNumberSubmitHandler
import feature_card.update_number.ui.UpdateNumberClearErrorHandler
import feature_card.update_number.ui.UpdateNumberErrorHandler
import feature_card.update_number.ui.UpdateNumberFailureHandler
import feature_card.update_number.ui.UpdateNumberSuccessHandler
import feature_card.update_number.ui.UpdateNumberViewState
import app.payment.flow.ParamsUseCase
import app.payment.flow.StringFlagUseCase

class UpdateNumberViewModel : BaseViewModel<UpdateNumberViewState, StatementView>() {
    /**
     * Koin resolves each use case lazily on first access, passing viewModelScope as its parameter.
     */
    internal val phoneValidator: PhoneNumberValidator by inject { parametersOf(viewModelScope) }
    internal val sendCodeUseCase: ParamsUseCase by inject { parametersOf(viewModelScope) }
    internal val getPhoneUseCase: StringFlagUseCase by inject { parametersOf(viewModelScope) }
    private val updatePhoneUseCase: SaveContactUseCase by inject { parametersOf(viewModelScope) }

    private val initialState = UpdateNumberViewState()

    override fun createInitialState() = initialState

    init {
        setState(initialState)
    }

    fun dispatch(action: UpdateNumberAction) {
        when (action) {
            UpdateNumberAction.SubmitPhoneNumber -> trySubmitPhoneNumber()
            is UpdateNumberAction.SendSms -> updatePhone(action.phoneNumber)
            is UpdateNumberAction.GetValueFromSharedPreferences -> getPhoneNumberFromMobile(action.key)
            is UpdateNumberAction.ChangePhoneNumber -> setState(
                state.copy(
                    inputPhone = action.phoneNumber
                )
            )
        }
    }

    private fun trySubmitPhoneNumber() {
        // Validates whatever inputPhone holds at call time, so a ChangePhoneNumber must come first
        // for the typed value to be checked.
        phoneValidator.execute(
            PhoneNumberValidator.Params(
                state.inputPhone
            ),
            UpdateNumberFailureHandler(this),
            UpdateNumberClearErrorHandler(this)
        )
    }

    /**
     * Passes false as the flag parameter; the key is also handed to the error handler, and
     * PhoneNumberSubmitHandler is the last handler given.
     */
    private fun getPhoneNumberFromMobile(key: String) = getPhoneUseCase.execute(
        StringFlagUseCase.Params(key, false),
        // Runs when the stored value could not be read
        ReadPhoneNumberErrorHandler(this, key),
        PhoneNumberSubmitHandler(this)
    )

    /**
     * isLoading is set before the save starts so the screen can show progress. Inside run, this is
     * setState's result, so the handlers name this@UpdateNumberViewModel explicitly.
     */
    private fun updatePhone(phoneNumber: String) = setState(state.copy(isLoading = true)).run {
        updatePhoneUseCase.execute(
            SaveContactUseCase.Params(
                phoneNumber,
                ""
            ),
            UpdateNumberErrorHandler(this@UpdateNumberViewModel),
            UpdateNumberSuccessHandler(this@UpdateNumberViewModel)
        )
    }
}
