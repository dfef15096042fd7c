/*
 * Backs a registration step where the user reviews and edits name, birthday, e-mail, gender and
 * marital status. Submit loads the option lists into basicDataModel, and GetUser loads the user of
 * the flow and fills the form, turning the saved gender and marital status into picker positions.
 * Change events write raw input, while Validate events store either the value or the validator's
 * error. Going forward copies the fields back into the loaded user, saves it and moves to the next
 * step. All screen data lives in one JalvoNorViewState that each step replaces through
 * setState(state.copy(...)), and navigation is cast to BaseView or CepRegisterFlowView depending
 * on the event.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import androidx.lifecycle.viewModelScope
import app.listpicker.ListPickerBottomSheet
import app.ecommerce2.CheckEcommerceEmailUseCase
import app.fragments.showDialogOnce
import app.jalvonor.JalvoNorViewState
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase.ObserveRepositoryUseCase
import app.phone.BirthdayValidationUseCase
import app.phone.EmailValidationUseCase
import app.phone.NameValidationUseCase
import app.phone.OptionSelectionValidationUseCase
import app.phone.SelectedOptionValidationUseCase
import app.cardregister.view.BaseView
import app.cardregister.view.CepRegisterFlowView
import base.BaseViewModel

/**
 * Several events re-enter handleAction rather than repeating work: Back and several dialog
 * callbacks end in Loaded, ContinueClicked and showDialog end in Refresh, and Refresh runs Clear.
 */
class JalvoNorViewModel : BaseViewModel<JalvoNorViewState, Any>() {

    /**
     * Each use case is injected lazily through Koin and built with this view model's
     * viewModelScope as its parameter.
     */
    private val nameValidationUseCase: NameValidationUseCase by inject { parametersOf(viewModelScope) }
    private val birthdayValidationUseCase: BirthdayValidationUseCase by inject { parametersOf(viewModelScope) }
    private val emailValidationUseCase: EmailValidationUseCase by inject { parametersOf(viewModelScope) }
    private val optionSelectionValidationUseCase: OptionSelectionValidationUseCase by inject { parametersOf(viewModelScope) }
    private val selectedOptionValidationUseCase: SelectedOptionValidationUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Submit uses this to load the option lists stored as basicDataModel.
     */
    private val analyticsTracker: ObserveRepositoryUseCase by inject { parametersOf(viewModelScope) }
    /**
     * GetUser uses this to load the user of the given flow.
     */
    private val signUpUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Clear hands the edited user to this to save it.
     */
    private val pendingRegistrationHandler: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    /**
     * VerifyEmail checks the e-mail with this, and any failure is turned into the fixed error set
     * by Empty.
     */
    private val otpRequestUseCase: CheckEcommerceEmailUseCase by inject { parametersOf(viewModelScope) }

    /**
     * One shared default instance, so the state pushed in init and the one returned by
     * createInitialState are the same object.
     */
    private val screenState = JalvoNorViewState()

    init {
        // The state is set while the view model is built, so handleAction always has a state to
        // copy.
        setState(screenState)
    }

    /**
     * Position of the user's saved option in the loaded list (matched by value), -1 when the list
     * is not loaded yet or holds no such value.
     */
    private fun positionOf(option: app.model2.GenericDataModel, list: List<app.model2.GenericDataModel>?): Int =
        list?.indexOfFirst { it.value == option.value } ?: -1

    override fun createInitialState(): JalvoNorViewState {
        return screenState
    }

    fun handleAction(action: JalvoNorEvent) {
        // For GetUser, the picker positions come from basicDataModel, so Submit must have loaded
        // the lists first. If secondaryList values are [M, F] and the saved gender is F,
        // currentGenderItem becomes 1, and with no lists loaded it is -1. A Validate event stores
        // its value and clears its error only on success, and on failure it stores the error and
        // keeps the old value.
        when (action) {
            is JalvoNorEvent.GetUser -> signUpUseCase.execute(
                params = GetRegisterFlowUseCase.Params(
                    action.flow,
                    false
                ),
                onSuccess = { user ->
                    val basicData = user.userData.basicData
                    setState((state).copy(userModel = user, email = basicData.email.orEmpty(),
                        name = basicData.fullName, gender = basicData.gender.value.orEmpty(),
                        currentGenderItem = positionOf(basicData.gender, state.basicDataModel?.secondaryList),
                        maritalStatus = basicData.maritalStatus.value.orEmpty(),
                        currentCivilStateItem = positionOf(basicData.maritalStatus, state.basicDataModel?.primaryList),
                        birthday = basicData.birthday,
                        verifyEmail = !basicData.email.isNullOrBlank()
                    ))
                    showDialog()
                }
            )
            // Reached from a failed VerifyEmail: it sets the same fixed message whatever the
            // failure was and leaves the stored e-mail as it is.
            JalvoNorEvent.Empty -> {
                setState(state.copy(
                    emailError = Throwable("Já existe uma conta com este e-mail")
                ))
            }
            JalvoNorEvent.Clear -> {
                // Copies the edited fields into the loaded user and saves it
                val newToComparison = state.userModel
                // With no user loaded yet (GetUser has not succeeded), nothing is copied and
                // nothing is saved.
                newToComparison?.apply {
                    // Name and birthday are taken as the state holds them, whether set by a Change
                    // event or by a passed validation.
                    userData.basicData.fullName = state.name
                    userData.basicData.birthday = state.birthday
                    state.basicDataModel?.let { model ->
                        val selected = model.primaryList?.firstOrNull { it.value?.lowercase() == state.maritalStatus.lowercase() }
                        // Marital status is matched against primaryList ignoring case, so state
                        // "a" picks an item with value "A". With no match or no lists loaded, the
                        // user's previous value stays.
                        selected?.let { userData.basicData.maritalStatus = it }
                    }
                    state.basicDataModel?.let { model ->
                        val selected = model.secondaryList?.firstOrNull { it.value?.lowercase() == state.gender.lowercase() }
                        // Gender is matched the same way against secondaryList, keeping the old
                        // value when nothing matches.
                        selected?.let { userData.basicData.gender = it }
                    }
                    // A blank e-mail in the state keeps the one already on the user.
                    if (state.email.isNotBlank()) userData.basicData.email = state.email
                    // The object saved is the one referenced by state.userModel, changed in place
                    // by the assignments above.
                    pendingRegistrationHandler.execute(UpdateUserUseCase2.Params(this))
                }
            }
            is JalvoNorEvent.Submit -> {
                // Loading stays on until the option lists arrive or the Retry dialog clears it.
                setState(state.copy(isLoading = true))
                // On failure isLoading is not cleared here: the Retry dialog clears it on its
                // primary button and leaves the screen on dismiss.
                analyticsTracker.execute(onError = {
                    handleAction(JalvoNorEvent.Retry)
                }, onSuccess = { model ->
                    setState(state.copy(isLoading = false, basicDataModel = model))
                })
            }
            is JalvoNorEvent.ValidateName -> nameValidationUseCase.execute(
                params = NameValidationUseCase.Params(
                    action.name
                ),
                onError = {
                    setState(state.copy(nameError = it))
                },
                onSuccess = {
                    setState(state.copy(name = action.name, nameError = null))
                }
            )
            is JalvoNorEvent.ValidateGender -> selectedOptionValidationUseCase.execute(
                params = SelectedOptionValidationUseCase.Params(
                    action.selectedOption
                ),
                onError = {
                    setState(state.copy(genderError = it))
                },
                onSuccess = {
                    setState(state.copy(gender = action.selectedOption, genderError = null))
                }
            )
            is JalvoNorEvent.ValidateMaritalStatus -> optionSelectionValidationUseCase.execute(
                params = OptionSelectionValidationUseCase.Params(
                    action.selectedOption
                ),
                onError = {
                    setState(state.copy(maritalStatusError = it))
                },
                onSuccess = {
                    setState(state.copy(maritalStatus = action.selectedOption, maritalStatusError = null))
                }
            )
            is JalvoNorEvent.ValidateEmail -> emailValidationUseCase.execute(
                params = EmailValidationUseCase.Params(
                    action.email
                ),
                onError = {
                    setState(state.copy(emailError = it))
                },
                onSuccess = {
                    setState(state.copy(email = action.email, emailError = null))
                }
            )
            is JalvoNorEvent.ValidateBirthday -> birthdayValidationUseCase.execute(
                params = BirthdayValidationUseCase.Params(
                    action.birthday
                ),
                onError = {
                    setState(state.copy(birthdayError = it))
                },
                onSuccess = {
                    setState(state.copy(birthday = action.birthday, birthdayError = null))
                }
            )
            is JalvoNorEvent.ChangeEmail -> setState(state.copy(
                email = action.email
            ))
            is JalvoNorEvent.ChangeBirthday -> setState(state.copy(
                birthday = action.birthday
            ))
            is JalvoNorEvent.ChangeName -> setState(state.copy(
                name = action.name
            ))
            is JalvoNorEvent.ChangeGender -> setState(state.copy(
                gender = action.gender
            ))
            is JalvoNorEvent.ChangeMaritalStatus -> setState(state.copy(
                maritalStatus = action.maritalStatus
            ))
            is JalvoNorEvent.ChangeCurrentGenderItem -> setState(state.copy(
                currentGenderItem = action.item
            ))
            is JalvoNorEvent.ChangeCurrentCivilStateItem -> setState(state.copy(
                currentCivilStateItem = action.item
            ))
            // JalvoNorViewState keeps no go-back flag, so Back leaves through the shared exit path.
            JalvoNorEvent.Back -> handleAction(JalvoNorEvent.Loaded)
            // The shared forward path, reached from ContinueClicked and from the primary button of
            // showDialog.
            JalvoNorEvent.Refresh -> {
                // Clear runs before navigating so the user model already carries the edited fields
                // when the next step starts.
                handleAction(JalvoNorEvent.Clear)
                (navigation as CepRegisterFlowView).navigateToNextStep()
            }

            // Cancelling the confirmation (secondary button or dismiss) only clears isLoading and
            // keeps the user on this screen.
            JalvoNorEvent.ContinueClicked -> {
             // A filled-in e-mail is confirmed in a dialog before going on
             if (!state.email.isNullOrBlank()) {
                 (navigation as BaseView).showDialog(
                     onSecondaryButtonClick = { setState(state.copy(isLoading = false)) },
                     onPrimaryButtonClick = { handleAction(JalvoNorEvent.Refresh) },
                     onDismiss = { setState(state.copy(isLoading = false)) }
                 )
               } else {
                 // A blank e-mail needs no confirmation, so it goes straight forward.
                 handleAction(JalvoNorEvent.Refresh)
               }
            }
            // The shared exit, reached from Back, from the dismiss of Retry and showDialog, and
            // from the primary button of CloseButtonAction.
            JalvoNorEvent.Loaded -> (navigation as CepRegisterFlowView).navigateBack()
            // Loads the user of the current flow (card register or adapted card request).
            JalvoNorEvent.Dismiss -> {
                (navigation as BaseView).setCallbacks(
                    onCardRegister = RegisterCardCallback(this),
                    onCardRequestAdapted = CardRequestAdaptedCallback(this)
                )
            }
            // Shown when loading the option lists fails. The primary button stays on the screen
            // with basicDataModel still unset, so picker positions resolve to -1.
            JalvoNorEvent.Retry -> (navigation as BaseView).showDialog(
                onPrimaryButtonClick = { setState(state.copy(isLoading = false)) },
                onDismiss = { handleAction(JalvoNorEvent.Loaded) }
            )
            is JalvoNorEvent.CloseButtonAction -> (navigation as BaseView).showDialog(
                onPrimaryButtonClick = { handleAction(JalvoNorEvent.Loaded) },
                onDismiss = { action.baseNavigation.onMessage(action.screenName) }
            )
            is JalvoNorEvent.ShowBottomSheet -> {
                // The picker is created once and reused while it is kept in the state
                if (state.modalBottomSheet == null) {
                    // The picker's own dismiss removes it from the state, so the next
                    // ShowBottomSheet builds a fresh one. While one is stored, the list and
                    // selected position in a new event are ignored.
                    setState(state.copy(
                        modalBottomSheet = ListPickerBottomSheet.Factory.create(
                            list = action.list,
                            preSelectedItemPosition = action.selectedItem,
                            inputType = action.inputType,
                            onClick = action.onClick,
                            onDismissEvent = {
                                setState(state.copy(modalBottomSheet = null))
                            })
                    ))
                }
                // Shown whether it was just built or reused from the state.
                state.modalBottomSheet?.let { showDialogOnce(it, action.screen) }
            }
            is JalvoNorEvent.VerifyEmail -> {
                // Loading is cleared by both callbacks of the e-mail check below.
                setState(state.copy(
                    isLoading = true
                ))
                // Success clears loading and stores the e-mail. Failure clears loading and goes
                // through Empty, which sets the error.
                otpRequestUseCase.execute(
                    params = CheckEcommerceEmailUseCase.Params(
                        action.email, action.consultEcommerce
                    ),
                    onError = {
                        setState(state.copy(isLoading = false))
                        handleAction(JalvoNorEvent.Empty)
                    },
                    onSuccess = {
                        setState(state.copy(isLoading = false, email = action.email))
                    }
                )
            }
        }
    }

    /**
     * Called after GetUser succeeds: the primary button goes forward through Refresh and
     * dismissing leaves the screen through Loaded.
     */
    internal fun showDialog() {
        (navigation as BaseView).showDialog(
            onPrimaryButtonClick = { handleAction(JalvoNorEvent.Refresh) },
            onDismiss = { handleAction(JalvoNorEvent.Loaded) }
        )
    }
}
