/*
 * Receives screen intents through onAction, routes each to a handler, and keeps all screen data in
 * an immutable state that handlers copy and replace with setState. The arguments read at startup
 * set updatePasswordFlow. That value later decides which info sheet appears, whether confirming
 * submits the PIN with a biometric guid, and where navigation goes once the card password is
 * verified. The injected use cases get viewModelScope and report back through handler objects that
 * are given this view model. Bottom sheets are built once, kept in state and shown with
 * showDialogOnce.
 */
package br.com.garnovel.feature_card.card_password

import androidx.lifecycle.viewModelScope
import app.biometry.BiometryAuthUseCase
import card.callbacks.StatementView
import app.dorrazo.TorneLorSheet
import app.fragments.showDialogOnce
import domain.usecase.income.RenewIncomeSourceUseCase
import auth.login.LoginUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import password.PasswordValidationUseCase
import app.profile2.BlockedCardErrorHandler
import app.profile2.CallFinish
import app.profile2.DismissSheetAction
import app.profile2.ErrorHandler
import app.profile2.ErrorMessageUpdate
import app.profile2.LogoutAction
import app.profile2.MessageUpdate
import app.profile2.ProfileInformCardPasswordViewState
import app.profile2.SuccessHandler
import app.profile2.SuccessMessageHandler
import app.repository.SettingsStore
import service.HireRalviRixModel
import app.biometric.sheet.PasswordCardInfoSheet
import base.BaseViewModel

/**
 * The card password screen's logic: checks the typed PIN, verifies it against the card and runs
 * the flow the screen was opened for.
 */
class CardPasswordViewModel : BaseViewModel<ProfileInformCardPasswordViewState, StatementView>() {
    /**
     * Roles by use: passwordUseCase submits the PIN with a biometric guid, cardRequestUseCase
     * checks the PIN's format, updateCardUseCase verifies the PIN, and unlockCardUseCase runs the
     * hire request. Each is created on first access with viewModelScope as its parameter.
     */
    private val passwordUseCase: BiometryAuthUseCase by inject { parametersOf(viewModelScope) }
    private val cardRequestUseCase: PasswordValidationUseCase by inject { parametersOf(viewModelScope) }
    private val updateCardUseCase: LoginUseCase by inject { parametersOf(viewModelScope) }
    private val unlockCardUseCase: RenewIncomeSourceUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Read as .value by BlockedCardErrorHandler, which marks a blocked card for the home screen.
     */
    internal val cardService = inject<SettingsStore>()

    /**
     * The same instance is returned by createInitialState and pushed in init, so both start from
     * one object.
     */
    private val initialState = ProfileInformCardPasswordViewState()

    override fun createInitialState(): ProfileInformCardPasswordViewState = initialState

    init {
        // The initial state is pushed immediately, so handlers reading state after
        // construction find the expected type.
        setState(initialState)
    }

    /**
     * Every intent is handled on the caller's thread. Branches that start a use case return before
     * its result arrives.
     */
    fun onAction(action: CardPasswordIntent) {
        when (action) {
            is CardPasswordIntent.GetArguments -> handleGetArgumentsIntent(action)
            is CardPasswordIntent.ValidatePassword -> handleValidatePasswordIntent(action)
            is CardPasswordIntent.ShowCardInfoBottomSheet -> handleShowCardInfoBottomSheetIntent(action)
            is CardPasswordIntent.UpdateCardPassword -> handleUpdateCardPasswordIntent(action)
            is CardPasswordIntent.VerifyCardPassword -> handleVerifyCardPasswordIntent(action)
            is CardPasswordIntent.ConfirmPassword -> handleConfirmPasswordIntent(action)
            is CardPasswordIntent.HireRalviRix -> handleHireRalviRixIntent(action)
            CardPasswordIntent.NavigateBack -> navigation.onBack()
            CardPasswordIntent.Close -> navigation.close()
            CardPasswordIntent.SetChangeAddressFlow -> handleSetChangeAddressFlowIntent()
            // The biometric guid is consumed by the screen's continue button, and the context by
            // the blocked-card check.
            is CardPasswordIntent.GetBiometricGuid -> Unit
            is CardPasswordIntent.GetContext -> setState(state.copy(context = action.context))
            // Dismiss and Close both just close the screen.
            CardPasswordIntent.Dismiss -> navigation.close()
            // Retry only clears the error. It sends no request again, so the user has to act
            // again.
            CardPasswordIntent.Retry -> setState(state.copy(error = null))
            CardPasswordIntent.NoOp -> Unit
        }
    }

    /**
     * When the arguments bundle is null, the flow falls back to "email", sourceFragment to null
     * and idIncomeSource to -1. If the bundle exists but has no "idIncomeSource" key,
     * Bundle.getInt gives 0, not -1.
     */
    private fun handleGetArgumentsIntent(action: CardPasswordIntent.GetArguments) {
        setState(
            state.copy(
                updatePasswordFlow = action.screen.arguments?.getString("updatePasswordFlow") ?: "email",
                sourceFragment = action.screen.arguments?.getString("sourceFragment"),
                idIncomeSource = action.screen.arguments?.getInt("idIncomeSource") ?: -1
            )
        )
    }

    /**
     * The PIN must be 4 digits long. Both callbacks get the typed password along with this view
     * model, so either result can be written to state together with the PIN.
     */
    private fun handleValidatePasswordIntent(action: CardPasswordIntent.ValidatePassword) {
        cardRequestUseCase.execute(
            PasswordValidationUseCase.Params(
                password = action.password,
                isCreation = action.isCreation,
                expectedLength = 4
            ),
            ErrorMessageUpdate(this, action.password),
            MessageUpdate(this, action.password)
        )
    }

    /**
     * The info sheet is offered at most once per view model, because hasShowBottomSheet is set
     * before it is shown. Only the "passwordCard" flow (isUnlockCard false) and the "unlockCard"
     * flow (true) show it. Any other flow makes this a no-op.
     */
    private fun handleShowCardInfoBottomSheetIntent(action: CardPasswordIntent.ShowCardInfoBottomSheet) {
        val profileState = state

        if (!profileState.hasShowBottomSheet && profileState.updatePasswordFlow == "passwordCard") {

            setState(
                state.copy(
                    hasShowBottomSheet = true
                )
            )

            showInformSheet(
                isUnlockCard = false,
                screen = action.screen
            )
        } else if (!profileState.hasShowBottomSheet && profileState.updatePasswordFlow == "unlockCard") {

            setState(
                state.copy(
                    hasShowBottomSheet = true
                )
            )

            showInformSheet(
                isUnlockCard = true,
                screen = action.screen
            )
        }
    }

    private fun handleUpdateCardPasswordIntent(action: CardPasswordIntent.UpdateCardPassword) {
        submitPassword(action.screen, action.biometricGuid)
    }

    /**
     * The PIN comes from state.pinText, not from the action, so it must be stored before this
     * runs. Failures go to BlockedCardErrorHandler, which reads cardService. Success clears
     * loading and error, then branches on the flow.
     */
    private fun handleVerifyCardPasswordIntent(action: CardPasswordIntent.VerifyCardPassword) {
        setState(state.copy(isLoading = true))

        updateCardUseCase.execute(
            LoginUseCase.Params(password = state.pinText),
            BlockedCardErrorHandler(this),
            {
                setState(
                    state.copy(
                        isLoading = false,
                        error = null
                    )
                )

                // Read after the setState above, so the branches see the cleared loading and
                // error.
                val profileState = state

                // Flows without a branch, such as "passwordCard" or "unlockCard", only clear
                // loading and do not navigate.
                when (profileState.updatePasswordFlow) {
                    "email" -> {
                        navigation.onFinish()
                    }

                    "passwordApp" -> {
                        navigation.onPause()
                    }

                    "address" -> {
                        navigation.onResume()
                    }

                    "dueDate" -> {
                        navigation.showDialog()
                    }

                    "userRegistrationUpdate" -> {
                        navigation.showProgress()
                    }

                    "phone" -> {
                        navigation.showUpdateNumber()
                    }

                    "ralviRix" -> {
                        // This goes back through onAction, so hiring uses the stored
                        // idIncomeSource, which is -1 when the arguments were missing. It also
                        // uses the PIN that was just verified and the caller's error-dialog
                        // action.
                        onAction(
                            CardPasswordIntent.HireRalviRix(
                                profileState.idIncomeSource,
                                profileState.pinText,
                                action.showErrorDialogAction
                            )
                        )
                    }

                    "inactiveCard" -> {
                        // The sheet is built once and kept in state, so a repeated verification
                        // reuses it. Confirm, dismiss and cancel each get a handler holding this
                        // view model.
                        if (state.inactiveCardConfirmationBottomSheet == null) {
                            val currentState = state
                            val bottomSheetDialog = TorneLorSheet()
                            bottomSheetDialog.onConfirm = CallFinish(this)
                            bottomSheetDialog.onDismissed = DismissSheetAction(this)
                            bottomSheetDialog.onCancel = LogoutAction(this)

                            setState(
                                currentState.copy(
                                    inactiveCardConfirmationBottomSheet = bottomSheetDialog
                                )
                            )
                        }

                        // Runs whether the sheet was just built or already stored.
                        state.inactiveCardConfirmationBottomSheet?.showDialogOnce(
                            action.screen
                        )
                    }
                }
            }
        )
    }

    /**
     * The two card flows submit the PIN with the biometric guid. "address", "dueDate" and "email"
     * navigate at once, as they do after verification. Every other flow ignores the confirmation.
     */
    private fun handleConfirmPasswordIntent(action: CardPasswordIntent.ConfirmPassword) {
        val flow = state.updatePasswordFlow
        if (flow == "unlockCard" || flow == "passwordCard") {
            submitPassword(action.screen, action.biometricGuid)
        } else if (flow == "address") {
            navigation.onResume()
        } else if (flow == "dueDate") {
            navigation.showDialog()
        } else if (flow == "email") {
            navigation.onFinish()
        }
    }

    /**
     * The request gets the income source id, the PIN and false. The success lambda casts the
     * result to HireRalviRixModel before passing it, with the error-dialog action, to
     * SuccessHandler.
     */
    private fun handleHireRalviRixIntent(action: CardPasswordIntent.HireRalviRix) {
        setState(state.copy(isLoading = true))

        unlockCardUseCase.execute(
            RenewIncomeSourceUseCase.Params(action.idIncomeSource, action.password, false),
            ErrorHandler(this),
            { SuccessHandler(this, action.showErrorDialogAction)(it as HireRalviRixModel) }
        )
    }

    /**
     * The "email" flow is reported as "change_address", and every other flow is reported as is, so
     * "phone" stays "phone".
     */
    private fun handleSetChangeAddressFlowIntent() {
        val currentState = state
        setState(
            currentState.copy(
                analyticsFLow = if (currentState.updatePasswordFlow == "email") "change_address" else currentState.updatePasswordFlow
            )
        )
    }

    /**
     * The sheet is built only when state holds none. Its dismiss callback dismisses it and clears
     * the state entry, so the next call builds a fresh sheet. havanaUnlock receives isUnlockCard.
     */
    fun showInformSheet(isUnlockCard: Boolean, screen: ProfileInformCardPasswordScreen) {
        if (state.passwordCardInfoBottomSheet == null) {
            val currentState = state
            val bottomSheetDialog = PasswordCardInfoSheet().apply {
                onDismissCallback = {
                    state.passwordCardInfoBottomSheet?.dismissAllowingStateLoss()
                    setState(
                        state.copy(
                            passwordCardInfoBottomSheet = null
                        )
                    )
                }
                this.havanaUnlock = isUnlockCard
            }

            setState(
                currentState.copy(
                    passwordCardInfoBottomSheet = bottomSheetDialog
                )
            )
        }

        // Runs for a sheet that was just built and for one that was already stored.
        state.passwordCardInfoBottomSheet?.showDialogOnce(screen)
    }

    /**
     * The PIN is taken from state.pinText, not passed in, so callers must have stored it first.
     * Loading is set true before the request, and ErrorHandler and SuccessMessageHandler each
     * receive this view model.
     */
    fun submitPassword(screen: ProfileInformCardPasswordScreen, biometricGuid: String) {
        setState(state.copy(isLoading = true))

        passwordUseCase.execute(
            BiometryAuthUseCase.Params(
                guidBiometry = biometricGuid,
                password = state.pinText
            ),
            ErrorHandler(this),
            SuccessMessageHandler(this, screen)
        )
    }
}
