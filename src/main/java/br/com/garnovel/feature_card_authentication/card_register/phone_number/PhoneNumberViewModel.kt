/*
 * Drives the phone-number step of the card and account flows. PhoneNumberAction values reach
 * handleAction, which updates PhoneNumberViewState, stores values through preference use cases,
 * and has the navigation object send or resend a code or open number confirmation. A stored number
 * and temporary guid let a later visit skip a send: the stored SMS timer then decides between
 * sending again and going straight to confirmation. applyCommunicationModel takes a
 * CommunicationModel result, records its guid, stores guid and number under fixed keys, then
 * navigates. Several branches cast navigation, so it must implement the view types they name.
 */
package br.com.garnovel.feature_card_authentication.card_register.phone_number

import app.cardregister.phonenumber.ClearErrorAction
import app.cardregister.phonenumber.CreateAccountAction
import app.cardregister.phonenumber.OnUnitCompleteLambda
import app.cardregister.phonenumber.OnVerifyErrorLambda
import app.cardregister.phonenumber.PhoneDescriptionAction
import app.cardregister.phonenumber.PhoneNumberViewState
import app.cardregister.phonenumber.RequestCardAction
import app.cardregister.phonenumber.RequestCardRetryAction
import app.cardregister.phonenumber.SendCodeLambda
import app.cardregister.phonenumber.SendCodeSmsLambda
import app.cardregister.phonenumber.SetMyPhoneTitleAction
import app.cardregister.phonenumber.ShowErrorAction
import app.cardregister.phonenumber.UpdatePasswordTitleAction
import app.cardregister.view.BaseView
import app.cardregister.view.CepRegisterFlowView
import app.model.CommunicationModel
import app.payment.flow.LongFlagUseCase
import app.payment.flow.ParamsUseCase
import app.payment.flow.StringFlagUseCase
import app.phone.PhoneNumberValidator
import base.BaseViewModel
import com.artech.eaplic.garnovel.R
import contact.GetContactUseCase
import contact.SaveContactUseCase
import extensions.orFalse
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import androidx.lifecycle.viewModelScope

class PhoneNumberViewModel : BaseViewModel<PhoneNumberViewState, Any>() {
    /**
     * Koin resolves each of these use cases lazily, on first access, and passes viewModelScope as
     * the parameter when building it.
     */
    val resendCodeUseCase: PhoneNumberValidator by inject { parametersOf(viewModelScope) }
    private val preferencesStore: ParamsUseCase by inject { parametersOf(viewModelScope) }
    private val checkPhoneNumberUseCase: StringFlagUseCase by inject { parametersOf(viewModelScope) }
    internal val cardRegisterInteractor: GetContactUseCase by inject { parametersOf(viewModelScope) }
    internal val smsTimerRepository: SaveContactUseCase by inject { parametersOf(viewModelScope) }
    private val smsTimerUseCase: LongFlagUseCase by inject { parametersOf(viewModelScope) }
    /**
     * The same instance serves createInitialState and the setState call in the init block.
     */
    val initialState = PhoneNumberViewState()

    override fun createInitialState() = initialState

    init {
        setState(initialState)
    }

    /**
     * This is the single entry point for screen input. Some branches call back into it:
     * GetValueFromSharedPreferences can end in SendPhoneNumber, and applyCommunicationModel routes
     * its saves through here.
     */
    fun handleAction(action: PhoneNumberAction) {
        when (action) {
            is PhoneNumberAction.SaveValueSharedPreferences -> {
                // Example: key "k" with value "1199" stores ("k", "1199"); key "k" with value null
                // or "" stores ("k", state.phoneNumber).
                preferencesStore.execute(
                    when {
                        // Without a value, the current phone number is stored
                        action.value.isNullOrEmpty() -> ParamsUseCase.Params(
                            action.key,
                            state.phoneNumber
                        )
                        else -> ParamsUseCase.Params(action.key, action.value)
                    }
                )
            }

            is PhoneNumberAction.ConfigureFlowToolbar -> {
                // The title is read once from resources and shared by every handler that takes it,
                // and each handler is built with this view model.
                action.context.let {
                    val title = it.getString(R.string.number_phone_title)
                    val baseNavigation = action.baseNavigation
                    // The navigation runs the toolbar set-up of the current flow.
                    (navigation as BaseView).setCallbacks(
                        onCardRegister = RequestCardAction(
                            this,
                            title,
                            it,
                            baseNavigation
                        ),
                        onCardResendRequest = RequestCardRetryAction(this, title, it, baseNavigation),
                        onUserRegistrationUpdate = SetMyPhoneTitleAction(this, it),
                        onMyAccountCreation = CreateAccountAction(this, it, title),
                        onMyAccountUpdatePassword = UpdatePasswordTitleAction(this, it, title),
                        onCardRequestAdapted = PhoneDescriptionAction(
                            this,
                            it, title
                        ),
                        onMyAccount = ClearErrorAction(
                            this, title
                        )
                    )
                }
            }

            is PhoneNumberAction.GetValueFromSharedPreferences -> {
                // Reads the value stored under the input-number key, with false as the second
                // parameter. The first callback switches on a message naming a key, and the second
                // receives the stored value.
                checkPhoneNumberUseCase.execute(
                    StringFlagUseCase.Params(
                        "br.com.garnovel.InputPhoneNumber",
                        false
                    ) ,
                    {
                        // A message naming the number key leads to a fresh send. One naming the
                        // guid key goes straight to confirmation with an empty phone and isTest
                        // false. Any other message does nothing.
                        when (it.message) {
                            "br.com.garnovel.InputPhoneNumber" -> handleAction(
                                PhoneNumberAction.SendPhoneNumber(
                                    action.screen
                                )
                            )
                            "br.com.garnovel.TemporaryGuid" -> {
                                // A null guid becomes "", as with the orEmpty() used
                                // elsewhere.
                                proceedToNextStep(
                                    state.guidFromApi.orEmpty(),
                                    "",
                                    false,
                                    action.screen
                                )
                            }
                        }
                    },
                    {
                        // Only a stored number equal to the one in state can reuse the earlier
                        // send; a different number always sends again.
                        when (it == state.phoneNumber) {
                            true -> {
                                // Reads the stored SMS timer, and any failure goes to
                                // ShowErrorAction.
                                smsTimerUseCase.execute(
                                    LongFlagUseCase.Params(
                                        "br.com.garnovel.CurrentSmsTimerTime"
                                    ),
                                    ShowErrorAction(this),
                                    {
                                        // Example: timer 0 outside test mode sends the number
                                        // again, while timer 45 outside test mode opens
                                        // confirmation for the current number. When state.isTest
                                        // is true, neither branch acts.
                                        when {
                                            (it.toLong() == 0L) && !state.isTest -> handleAction(
                                                PhoneNumberAction.SendPhoneNumber(
                                                    action.screen
                                                )
                                            )
                                            else -> {
                                                if (!state.isTest)
                                                    proceedToNextStep(
                                                        state.guidFromApi.orEmpty(),
                                                        state.phoneNumber,
                                                        true,
                                                        action.screen
                                                    )
                                            }
                                        }
                                    }
                                )
                            }
                            else -> {
                                handleAction(
                                    PhoneNumberAction.SendPhoneNumber(action.screen)
                                )
                            }
                        }
                    }
                )
            }

            is PhoneNumberAction.ChangePhoneNumber -> setState(state.copy(phoneNumber = action.number))

            is PhoneNumberAction.ChangeIsTextFocused -> setState(state.copy(isInputTextFocused = action.isInputTextFocused))

            is PhoneNumberAction.SendPhoneNumber -> {
                // The registration update saves the contact and sends the code by SMS; every other
                // flow sends the code for the number.
                (navigation as BaseView).setOptionalCallbacks(
                    onUserRegistrationUpdate = SendCodeSmsLambda(this, action.screen),
                    default = SendCodeLambda(this, action.screen),
                )
            }

            is PhoneNumberAction.ResendCode -> {
                // Resends to the number currently in state, not the stored one. Verification
                // errors and completion go to the two handler objects.
                resendCodeUseCase.execute(
                    PhoneNumberValidator.Params(
                        state.phoneNumber
                    ),
                    OnVerifyErrorLambda(this),
                    OnUnitCompleteLambda(this)
                )
            }
        }
    }

    /**
     * Opens number confirmation. A null phone becomes "", and the update-password flag comes from
     * the screen's arguments, where the safe call yields null if there are none before orFalse is
     * applied. navigation must be a CepRegisterFlowView, or the cast throws ClassCastException.
     */
    private fun proceedToNextStep(guid: String, phone: String?, isTest: Boolean, screen: PhoneNumberScreen){
        (navigation as CepRegisterFlowView).navigateConfirmNumber(
            phone.orEmpty(),
            guid,
            isTest,
            screen.arguments?.getBoolean("arg_update_password").orFalse()
        )
    }
    companion object {
        @JvmStatic
        fun applyCommunicationModel(
            viewModel: PhoneNumberViewModel,
            result: CommunicationModel,
            screen: PhoneNumberScreen
        ) = with(viewModel) {
            // The guid goes into state first, because the save and the navigation below both read
            // it back from state.
            setState(
                state.copy(
                    guidFromApi = result.guid
                )
            )
            // Both saves go through handleAction, so they follow its rule for a null or empty
            // value.
            handleAction(
                PhoneNumberAction.SaveValueSharedPreferences(
                    "br.com.garnovel.TemporaryGuid",
                    state.guidFromApi.orEmpty()                )
            )
            // The number is saved under the key that GetValueFromSharedPreferences later reads and
            // compares with state.
            handleAction(
                PhoneNumberAction.SaveValueSharedPreferences(
                    "br.com.garnovel.InputPhoneNumber",
                    state.phoneNumber
                )
            )
            // Confirmation opens with isTest false, whatever state.isTest holds.
            proceedToNextStep(
                state.guidFromApi.orEmpty(),
                state.phoneNumber,
                false,
                screen
            )
        }
    }
}
