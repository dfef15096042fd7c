/*
 * Builds the notification settings screen state by loading the active channels and joining each
 * one with its saved setting. Construction calls loadSettings, and its success dispatches
 * GetSettings, so channels are always fetched before settings. A successful PutSettings reloads
 * through the same path. Each handler copies the current state, so items and the held bottom sheet
 * carry over across updates.
 */
package ui.notificationsettings

import androidx.lifecycle.viewModelScope
import app.fragments.showDialogOnce
import app.extensions.orFalse
import app.messagecenter.NotificationSettingsModel
import base.BaseViewModel
import app.usecase.ObserveDataUseCase
import app.usecase.ObserveHealthUseCase
import app.usecase.ObserveItemUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NotificationSettingsViewModel : BaseViewModel<NotificationCenterSettingsViewState, Any>() {
    private val settingsRepository by inject<ObserveHealthUseCase> { parametersOf(viewModelScope) }
    private val channelsRepository by inject<ObserveDataUseCase> { parametersOf(viewModelScope) }
    private val preferenceUseCase by inject<ObserveItemUseCase> { parametersOf(viewModelScope) }

    private val initialState = NotificationCenterSettingsViewState()

    /**
     * initialState is declared above this block, so it exists when setState runs; state must be
     * set before loadSettings copies it.
     */
    init {
        setState(initialState)
        loadSettings()
    }

    /**
     * Returns the same instance that init set, so both start from one default state.
     */
    override fun createInitialState(): NotificationCenterSettingsViewState = initialState

    fun onAction(action: SettingsAction) {
        when (action) {
            is SettingsAction.GetSettings -> {
                val activeChannels = action.activeChannelsModels
                // GetSettings does not set isLoading itself; it relies on loadSettings having done
                // so before dispatching it.
                settingsRepository.execute(
                    onError = {
                        setState(
                            state.copy(
                                isLoading = false,
                                error = it
                            )
                        )
                    },
                ) { notificationSettingsMap ->
                    val items = activeChannels.map { item ->
                        notificationSettingsMap.firstOrNull { notificationItem ->
                            notificationItem.id == item.option
                        }.let { notificationOptionItem ->
                            NotificationSettingsModel(
                                id = item.option,
                                dateOptIn = notificationOptionItem?.dateOptIn.orEmpty(),
                                dateOptOut = notificationOptionItem?.dateOptOut.orEmpty(),
                                enable = notificationOptionItem?.enable.orFalse()
                            )
                        }
                    }.sortedWith(ItemOrderComparator()).filter { it.id != 0 }
                    // Channels with no matching setting get empty dates and the orFalse value for
                    // enable. For example, options 3, 1 and 0, with a stored setting only for 1,
                    // give items 1 then 3, and 0 is dropped after sorting.
                    setState(
                        state.copy(
                            isLoading = false,
                            error = null,
                            items = items
                        )
                    )
                }
            }

            is SettingsAction.PutSettings -> {
                val channelId = action.id
                // isLoading stays true until the save callback or its error handler runs.
                setState(
                    state.copy(isLoading = true)
                )
                preferenceUseCase.execute(
                    params = ObserveItemUseCase.Params(
                        id = channelId,
                        enable = action.enable
                    ),
                    onError = {
                        setState(state.copy(isLoading = false, error = it))
                    },
                ) {
                    // Clearing the error and then calling loadSettings sets isLoading back to true
                    // while channels and settings are fetched again.
                    setState(state.copy(isLoading = false, error = null))
                    loadSettings()
                }
            }

            is SettingsAction.ShowBottomSheet -> {
                val checkNotification = action.hasChecked
                val onConfirm = action.onClick
                // When hasChecked is true, the callback runs at once and no sheet is shown;
                // otherwise the sheet's onDeactivate holds it.
                if (checkNotification) {
                    onConfirm()
                } else {
                    // A sheet is built only when none is held in state, so a repeat request
                    // re-shows the held sheet with its original label and callbacks.
                    if (state.preferenceBottomSheet == null) {
                        // Dismissal both closes the held sheet and clears it from state, so the
                        // next request builds a new sheet.
                        val onDismiss = {
                            state.preferenceBottomSheet?.dismissAllowingStateLoss()
                            setState(
                                state.copy(
                                    preferenceBottomSheet = null,
                                )
                            )
                        }
                        setState(
                            state.copy(
                                preferenceBottomSheet = NotificationSettingsSheet().apply {
                                    settingsLabel = action.preference
                                    onDeactivate = onConfirm
                                    onDismissed = onDismiss
                                }
                            )
                        )
                    }
                    state.preferenceBottomSheet?.showDialogOnce(action.screen)
                }
            }
        }
    }

    /**
     * Sets loading, fetches the active channels and hands them to GetSettings; a failure stops
     * loading and stores the error.
     */
    private fun loadSettings() {
        setState(state.copy(isLoading = true))
        channelsRepository.execute(
            onError = {
                setState(
                    state.copy(
                        isLoading = false,
                        error = it
                    )
                )
            },
        ) {
            onAction(SettingsAction.GetSettings(it))
        }
    }
}
