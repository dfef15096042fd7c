/*
 * Holds the state of the service cancellation screens and turns each CancelServiceAction into a
 * state copy or a navigation call. Setup actions store the screen reference and read serviceType
 * and serviceId from the screen's arguments. The text, title and icon actions then pick resources
 * by serviceTypeEnum, with one branch for premium protection and the truck branch for anything
 * else. Continue either loads reasons through StatementTypeUseCase, whose success callback opens
 * the reasons bottom sheet, or navigates to the reasons screen. The resource actions call
 * getString on cancelServiceScreen, so GetReferenceScreen has to run before them.
 */
package br.com.garnovel.feature_my_account.cancellation.cancel_service

import androidx.lifecycle.viewModelScope
import app.cancelreason.CancelReasonBottomSheet
import app.fragments.showDialogOnce
import app.nav.callbacks.CollectionCallbacks
import base.BaseViewModel
import app.cancellation.ReasonCancellationModel
import cancelservice.ui.BottomSheetDismisser
import cancelservice.ui.CancelServiceViewState
import cancelservice.ui.ErrorStateUpdater
import cancelservice.ui.ItemSelectionHandler
import com.artech.eaplic.garnovel.R
import insurance.query.ProductType
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import statement.usecase.StatementTypeUseCase

class CancelServiceViewModel : BaseViewModel<CancelServiceViewState, CollectionCallbacks>() {
    
    /**
     * The same instance is set in init and returned by createInitialState, so the first state is
     * this one object.
     */
    private val viewState = CancelServiceViewState()
    
    init {
        setState(viewState)
    }
    
    override fun createInitialState(): CancelServiceViewState = viewState
    
    // Resolved with the view model's coroutine scope as a parameter
    private val useCase by inject<StatementTypeUseCase> { parametersOf(viewModelScope) }
    
    fun handleAction(action: CancelServiceAction) {
        when (action) {
            is CancelServiceAction.GetArgumentsCancelServiceView -> {
                // Bundle.getInt and getLong return 0 for a missing key, so the fallback 1 and a
                // null idService apply only when the screen has no arguments at all.
                setState(
                    state.copy(
                        serviceType = state.cancelServiceScreen.arguments?.getInt(
                            "serviceType"
                        ) ?: 1,
                        idService = state.cancelServiceScreen.arguments?.getLong("serviceId")
                    )
                )
            }

            is CancelServiceAction.GetCancellationReasons -> {
                // isLoading is cleared by OnReasonsLoaded on success; failures go to
                // ErrorStateUpdater instead.
                setState(
                    state.copy(
                        isLoading = true
                    )
                )
                // The request is keyed by state.serviceTypeEnum, and the action's serviceType is
                // not read. On success the list is stored, and the bottom sheet opens unless
                // isTest is set or the screen is no longer added.
                useCase.execute(
                    params = state.serviceTypeEnum,
                    onError = ErrorStateUpdater(this),
                    onSuccess = { OnReasonsLoaded(this)(it as List<ReasonCancellationModel>) }
                )
            }

            is CancelServiceAction.GetItemsText -> {
                // The texts are chosen from the serviceTypeEnum already in state, and the copy
                // below then resolves serviceTypeEnum again from serviceType. If the two disagree,
                // the texts follow the earlier value.
                val itemsTextCancelService: List<String> = when (state.serviceTypeEnum) {
                    ProductType.PREMIUM_PROTECTION -> {
                        listOf(
                            state.cancelServiceScreen.getString(
                                R.string.cancel_service_premium_protection_first_item
                            ),
                            state.cancelServiceScreen.getString(
                                R.string.cancel_service_premium_protection_second_item
                            ),
                            state.cancelServiceScreen.getString(
                                R.string.cancel_service_premium_protection_third_item
                            ),
                        )
                    }

                    else -> {
                        listOf(
                            state.cancelServiceScreen.getString(
                                R.string.cancel_service_premium_truck_first_item
                            ),
                            state.cancelServiceScreen.getString(
                                R.string.cancel_service_premium_truck_second_item
                            ),
                            state.cancelServiceScreen.getString(
                                R.string.cancel_service_premium_truck_third_item
                            ),
                        )
                    }
                }
                // Any serviceType with no matching ProductType code falls back to
                // PREMIUM_PROTECTION.
                setState(
                    state.copy(
                        serviceTypeEnum = ProductType.values()
                            .find { it.code == state.serviceType }
                            ?: ProductType.PREMIUM_PROTECTION,
                        itemsText = itemsTextCancelService
                    )
                )
            }

            is CancelServiceAction.GetReferenceScreen -> {
                setState(
                    state.copy(
                        cancelServiceScreen = action.screen
                    )
                )
            }

            is CancelServiceAction.UpdateTest -> {
                setState(
                    state.copy(
                        isTest = false
                    )
                )
            }

            is CancelServiceAction.ConvertToGenericList -> {
                // Each reason becomes an (id, description) pair, kept in list order; a null list
                // leaves listOfPairs empty.
                val listOfPairsReasonsCancellation = mutableListOf<Pair<Int, String>>()
                action.list?.forEach { itemList ->
                    listOfPairsReasonsCancellation.add(Pair(itemList.id, itemList.description))
                }
                setState(
                    state.copy(
                        listOfPairs = listOfPairsReasonsCancellation.toList()
                    )
                )
            }

            CancelServiceAction.Continue -> {
                // Premium protection shows its reasons in a bottom sheet over this screen, while
                // every other type goes to the separate reasons screen.
                if (state.serviceTypeEnum ==
                    ProductType.PREMIUM_PROTECTION
                ) {
                    handleAction(
                        CancelServiceAction.GetCancellationReasons(
                            serviceType = state.serviceTypeEnum
                        )
                    )
                } else {
                    handleAction(
                        CancelServiceAction.NavigateToReasonCancellation(
                            idService = state.idService,
                            serviceType = state.serviceType
                        )
                    )
                }
            }

            CancelServiceAction.Close -> {
                // Ends the flow through the navigation callbacks without changing state.
                navigation
                    .onDone()
            }

            // Sends the selected reason index and the service id.
            CancelServiceAction.Refresh -> {
                navigation
                    .onItemMoved(
                        scrollX = state.itemSelected,
                        scrollY = state.idService
                    )
            }

            CancelServiceAction.UpdateTitle -> {
                // Uses the same split as GetItemsText: PREMIUM_PROTECTION gets its own title, and
                // any other or null type gets the truck title.
                val titleCancelService: String = when (state.serviceTypeEnum) {
                    ProductType.PREMIUM_PROTECTION -> {
                        state.cancelServiceScreen.getString(
                            R.string.cancel_service_premium_protection_title
                        )
                    }

                    else -> {
                        state.cancelServiceScreen.getString(
                            R.string.cancel_service_premium_truck_title
                        )
                    }
                }
                setState(
                    state.copy(
                        titleCancelService = titleCancelService
                    )
                )
            }

            CancelServiceAction.UpdateIcon -> {
                // The icon is a drawable id picked by the same PREMIUM_PROTECTION-or-else rule.
                val image: Int = when (state.serviceTypeEnum) {
                    ProductType.PREMIUM_PROTECTION -> {
                        R.drawable.medium_garnovel_card_card_scout
                    }

                    else -> {
                        R.drawable.medium_neutral_truck_reward_brazil
                    }
                }
                setState(
                    state.copy(
                        image = image
                    )
                )
            }

            is CancelServiceAction.NavigateToReasonCancellation -> {
                // Passes state.serviceType and state.idService and does not read the action's own
                // fields, so state must already hold the screen arguments.
                navigation
                    .onItemRemoved(
                        scrollX = state.serviceType,
                        scrollY = state.idService
                    )
            }

            is CancelServiceAction.OpenBottomSheet -> {
                val dialog = CancelReasonBottomSheet().apply {

                    // A null reason list, for example before the request succeeds, shows an empty
                    // sheet.
                    val reasons = state
                        .listReasonsCancellationModel
                        ?: emptyList()

                    this.reasons = reasons

                    // Both handlers are given this view model rather than the screen.
                    onSelected = ItemSelectionHandler(this@CancelServiceViewModel)
                    onDismissed = BottomSheetDismisser(this@CancelServiceViewModel)

                }
                // Keeping the dialog in state gives the view model a reference to the sheet it
                // opened.
                setState(
                    state.copy(
                        reasonsCancellationBottomSheet = dialog
                    )
                )
                dialog.showDialogOnce(action.screen)
            }

            is CancelServiceAction.GetArgumentReasonServiceView -> {
                // Reads the arguments the same way as GetArgumentsCancelServiceView, but from the
                // reasons screen passed in the action rather than from cancelServiceScreen.
                setState(
                    state.copy(
                        serviceType = action.screen.arguments?.getInt(
                            "serviceType"
                        ) ?: 1,
                        idService = action.screen.arguments?.getLong("serviceId")
                    )
                )
            }

            is CancelServiceAction.UpdateReason -> {
                // Stores the chosen index, which Refresh later sends as scrollX.
                setState(
                    state.copy(
                        itemSelected = action.itemSelected
                    )
                )
            }
        }
    }
    
}
