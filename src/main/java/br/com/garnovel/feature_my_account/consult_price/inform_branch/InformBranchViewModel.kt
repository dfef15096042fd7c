/*
 * Turns screen actions into new view states: each branch copies the current state with changed
 * fields and calls setState, and later steps in the same branch read that newer state. The
 * location action stores a fused location client in the state, checks permissions and hands the
 * last known location to LocationReceivedHandler. The search action builds a Pager over a
 * SearchFactoryLambda and caches its flow in viewModelScope, keeping it until the input changes or
 * ResetFilters clears it. DefineNavigation formats the chosen branch into a StoreInfoModel and
 * routes through the Navigator according to showOnboarding.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.nav.callbacks.Navigator
import extensions.toFlag
import app.format.capitalizeWords
import app.format.toJsonOrEmpty
import talrinia.InformBranchViewState
import branch.BranchModel
import talrinia.LocationReceivedHandler
import talrinia.SearchFactoryLambda
import talrinia.StoreInfoModel
import com.google.android.gms.location.LocationServices
import address.FetchAddressPageUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import base.BaseViewModel
import app.repository.SettingsStore

class InformBranchViewModel : BaseViewModel<InformBranchViewState, Navigator>() {
    /**
     * Read as .value by the paging source factory and the reverse geocoding of the location.
     */
    internal val fetchAddressPageUseCase = inject<FetchAddressPageUseCase> { parametersOf(viewModelScope) }
    private val settings: SettingsStore by inject()
    private val initialState: InformBranchViewState = InformBranchViewState()

    override fun createInitialState(): InformBranchViewState = initialState

    init {
        setState(initialState)
    }

    /**
     * Runs on the caller's thread; the location branch stores locationClient first and then reads
     * it back from state, so those two steps must stay in this order.
     */
    fun onAction(action: InformBranchEvent) {
        when (action) {
            is InformBranchEvent.ResetFilters -> {
                // With stores cleared, the next SearchNearbyBranches rebuilds the pager even
                // when the input matches the last search.
                setState(state.copy(
                    stores = null
                ))
            }
            is InformBranchEvent.ShowOnboarding -> {
                // A missing setting and a null result both fall back to true, so the onboarding
                // shows until the stored flag is set to false.
                setState(state.copy(
                    showOnboarding = (settings.getBoolean("br.com.garnovel.ShowOnboardingConsultProduct", true) ?: true).toFlag()
                ))
            }
            is InformBranchEvent.ChangeHelpTipScreen -> {
                setState(state.copy(
                    helpTipScreen = action.value
                ))
            }
            is InformBranchEvent.ChangeItemSelected -> {
                setState(state.copy(
                    itemSelected = action.index
                ))
            }
            is InformBranchEvent.ChangeBodyScreen -> {
                setState(state.copy(
                    bodyScreen = action.value
                ))
            }
            is InformBranchEvent.ChangeSearchInput -> {
                setState(state.copy(
                    searchInput = action.value
                ))
            }

            is InformBranchEvent.GetClientLocation -> {
                val context = action.context
                setState(state.copy(
                    locationClient = LocationServices.getFusedLocationProviderClient(context)
                ))
                // Each of these two values is true when its permission is not granted.
                val hasFineLocation = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                val hasCoarseLocation = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED

                // Denied only when neither location permission is granted
                if (hasFineLocation && hasCoarseLocation) {
                    // Without a location the screen goes on to the manual search, as on a
                    // failed lookup.
                    setState(state.copy(
                        isLoading = false,
                        validateScreen = true
                    ))
                    // Returning here skips the location request entirely.
                    return
                }
                // The handler runs only if the task succeeds. It gets whatever the provider
                // yields, which can be null when no location is cached.
                state.locationClient?.lastLocation?.addOnSuccessListener { location ->
                    LocationReceivedHandler(this, context).invoke(location)
                }
            }
            is InformBranchEvent.SearchNearbyBranches -> {

                // Results for this input are already loaded
                if (state.stores != null && action.searchInput == state.currentAddressValue) {
                    return
                }

                // With pageSize 1, each later load asks for one branch, and the default initial
                // load asks for three (three times pageSize).
                val config = PagingConfig(
                    pageSize = 1
                )

                // The factory is built once per search, and the Pager calls invoke each time it
                // needs a new PagingSource, for example after invalidation.
                val searchFactory = SearchFactoryLambda(this, action.searchInput)
                val pager = Pager<Int, BranchModel>(config, pagingSourceFactory = { searchFactory.invoke() })
                // cachedIn shares the loaded pages among collectors until viewModelScope is
                // cancelled.
                val flow = pager.flow.cachedIn(viewModelScope)

                // Recording the input lets the early return above recognise a repeated search.
                setState(state.copy(
                    stores = flow,
                    currentAddressValue = action.searchInput
                ))
            }
            is InformBranchEvent.DefineNavigation -> {
                // For example, a branch with street "X", city "Y", neighborhood "Z" and state "W"
                // gives address "X - Y, Z - W", with only street and branchName passed through
                // capitalizeWords.
                StoreInfoModel(
                    code = action.branch.code,
                    name = "${action.branch.branchName.capitalizeWords()} - ${action.branch.state}",
                    address = "${action.branch.street.capitalizeWords()} - ${action.branch.city}, ${action.branch.neighborhood} - ${action.branch.state}"
                ).let { model ->
                    // The onboarding comes first while it is still enabled; otherwise the scanner
                    // opens directly.
                    if (state.showOnboarding)
                        // openConsultProduct receives the model object, while navigateToProduct
                        // receives it serialised by toJsonOrEmpty.
                        navigation.openConsultProduct(model)
                    else
                        navigation.navigateToProduct(model.toJsonOrEmpty())
                }
            }
        }
    }
}
