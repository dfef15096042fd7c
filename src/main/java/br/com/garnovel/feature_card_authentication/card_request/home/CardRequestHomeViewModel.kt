/*
 * Holds the card request home state and turns each action into a use-case call, a state update or
 * a navigation callback. On creation it sets the initial state, picks a background and loads the
 * logged user for the access flow. The screen later adds the access and authentication checks.
 * Results come back through small callback objects that dispatch further actions. Only Continue,
 * ShowError and CopyId use navigation.
 */
package br.com.garnovel.feature_card_authentication.card_request.home

import androidx.lifecycle.viewModelScope
import app.ui.animation.BackgroundPicker
import app.bridge.NotificationBridge
import cardrequest.home.CardRequestHomeViewState
import cardrequest.home.ErrorStateUpdater
import cardrequest.home.NonBlankStringHandler
import cardrequest.home.UserModelStateUpdater
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.LoadUserDataUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.passwordcard.PasswordCardCallbacks
import base.BaseViewModel
import app.repository.PreferenceStore
import app.userdata.UserFlow

class CardRequestHomeViewModel : BaseViewModel<CardRequestHomeViewState, PasswordCardCallbacks>() {

    internal val preferenceStore: PreferenceStore by inject()
    private val responsysManager: NotificationBridge by inject()
    private val accessDialogs: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val infoDialogs: LoadUserDataUseCase by inject { parametersOf(viewModelScope) }
    /**
     * The same instance is set in init and returned by createInitialState.
     */
    private val initialState: CardRequestHomeViewState = CardRequestHomeViewState()

    /**
     * Actions dispatched here must not touch navigation, because the screen assigns it only after
     * the view model is built.
     */
    init { setState(initialState)
        dispatcherViewAction(CardRequestHomeViewAction.HideLoading)
        dispatcherViewAction(CardRequestHomeViewAction.Close) }

    override fun createInitialState(): CardRequestHomeViewState =
        initialState

    fun dispatcherViewAction(action: CardRequestHomeViewAction) {
        when (action) {
            is CardRequestHomeViewAction.GetResponsysId ->
                responsysManager
                    .requestPermission(
                        context = action.context,
                        callback = NonBlankStringHandler(
                            viewModel = this
                        )
                    )

            CardRequestHomeViewAction.Close -> {
                accessDialogs.execute(
                    params = GetRegisterFlowUseCase.Params(
                        flow= UserFlow.ACCESS,
                        shouldGetLoggedUser = true
                    ),
                    onSuccess = UserModelStateUpdater(viewModel = this)
                )
            }

            CardRequestHomeViewAction.HideLoading -> {
                // Passing false to the picker chooses the background that Form then hands to the
                // dialog as fontType.
                setState(
                    state.copy(backgroundImage = BackgroundPicker.pickBackground(false))
                )
            }

            CardRequestHomeViewAction.RequestAuthentication -> {
                infoDialogs.execute(
                    onError = ErrorStateUpdater(viewModel = this),
                    onSuccess = OnAccessChecked(viewModel = this)
                )
            }

            CardRequestHomeViewAction.RequestAccess -> {
                // This is the same request as Close, but OnUserChanged checks the result against
                // the user already in state instead of passing it to UserModelStateUpdater.
                accessDialogs.execute(
                    params = GetRegisterFlowUseCase.Params(
                        flow = UserFlow.ACCESS,
                        shouldGetLoggedUser = true
                    ),
                    onSuccess = OnUserChanged(viewModel = this)
                )
            }

            CardRequestHomeViewAction.Continue -> navigation.onSubmit()
            CardRequestHomeViewAction.ShowError -> navigation.onDismiss()
            CardRequestHomeViewAction.CopyId -> navigation.onPinChanged(
                state.userModel?.userData?.cpf ?: ""
                )
        }
    }

}
