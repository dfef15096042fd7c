/*
 * Turns notification center actions into bridge calls, navigation and state updates. GetMessages
 * marks the state as loading and registers GroupMessagesByDay and OnMessagesError as callbacks;
 * each holds this view model and later ends loading through setState. SaveUrl failures go to
 * saveUrlError rather than error, so they leave the main error untouched.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.lifecycle.viewModelScope
import app.bridge.NotificationBridge
import app.nav.callbacks.ShoppingCallbacks
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import base.BaseViewModel
import app.profile.ObserveUserByUrlUseCase

class NotificationCenterViewModel : BaseViewModel<NotificationCenterHomeViewState, ShoppingCallbacks>() {
    override fun createInitialState(): NotificationCenterHomeViewState = initialState

    private val messageService: NotificationBridge by inject()

    /**
     * The use case receives viewModelScope as its injection parameter.
     */
    private val urlService: ObserveUserByUrlUseCase by inject {
        parametersOf(viewModelScope)
    }

    private val initialState = NotificationCenterHomeViewState()

    /**
     * Placed after initialState, so the property is already assigned when this block runs.
     */
    init {
        setState(initialState)
    }

    fun dispatch(action: NotificationCenterAction) {
        when (action) {
            is NotificationCenterAction.GetMessages -> {
                // Loading is set before the listeners are registered, so a callback that fires at
                // once still leaves a non-loading state.
                setState(state.copy(isLoading = true))
                messageService.setListeners(action.context, GroupMessagesByDay(this), OnMessagesError(this))
            }
            is NotificationCenterAction.TrackDisplayMessage -> {
                // A null messageId skips the bridge call entirely.
                action.messageId?.apply {
                    messageService.subscribeToTopic(action.context, this)
                }
            }
            is NotificationCenterAction.TrackOpenMessage -> {
                action.messageId?.apply {
                    messageService.unsubscribeFromTopic(action.context, this)
                }
            }
            is NotificationCenterAction.SaveUrl -> {
                // Only failures are handled here, and they are stored in saveUrlError.
                urlService.execute(
                    params = ObserveUserByUrlUseCase.UrlParams(action.url),
                    onError = OnSaveUrlError(this)
                )
            }
            is NotificationCenterAction.MessageCenterIsVisible -> {
                messageService.setNotificationsEnabled(action.context, action.isVisible)
            }
            NotificationCenterAction.Reload -> {
                navigation.openNotificationSettings()
            }
            NotificationCenterAction.NavigateBack -> {
                // The deeplink saved by SaveUrl is opened by the shop.
                navigation.openShopping()
            }
            NotificationCenterAction.HideMessageCenter -> {
                setState(state.copy(show = false))

            }
            NotificationCenterAction.CloseMessageCenter -> {
                setState(state.copy(hasScroll = false))
            }
        }

    }

}
