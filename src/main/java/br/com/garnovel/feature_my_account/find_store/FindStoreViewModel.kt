/*
 * Drives a store-finder screen: the screen sends FindStoreAction values to handleAction, which
 * updates one FindStoresViewState through setState or starts work that writes back into it later.
 * Typed text goes into both searchInput and cep and is checked as a CEP by an injected use case. A
 * search turns text into a paged flow of nearby branches, cached per input text. Init reads the
 * last known device position once, before any search, if location permission exists; map and call
 * actions first ask through a themed confirm dialog.
 */
package br.com.garnovel.feature_my_account.find_store

import address.FetchAddressPageUseCase
import address4.CepValidationUseCase
import android.Manifest
import android.content.pm.PackageManager
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.findstores.CepStateUpdater
import app.findstores.DialPhone
import app.findstores.FindStoresViewState
import app.findstores.LocationReceiver
import app.findstores.NearbyBranchesRequest
import app.findstores.OpenNavigationApp
import app.findstores.ShowErrorHandler
import base.BaseViewModel
import com.artech.eaplic.garnovel.R
import com.google.android.gms.location.LocationServices
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class FindStoreViewModel : BaseViewModel<FindStoresViewState, Any>() {

    /**
     * One instance serves both as the initial state given to the base class and as the state set
     * in init.
     */
    private val viewState = FindStoresViewState()
    override fun createInitialState(): FindStoresViewState = viewState

    init {
        setState(viewState)
    }

    /**
     * Both use cases are resolved by Koin on first access and receive viewModelScope as a
     * parameter.
     */
    private val repository by inject<FetchAddressPageUseCase> {
        parametersOf(viewModelScope)
    }
    private val storeUseCase by inject<CepValidationUseCase> {
        parametersOf(viewModelScope)
    }

    fun showConfirmDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onConfirm: () -> Unit
    ) {
        // state.screen must already be set by GetReferencesScreen, since the dialog's context and
        // strings come from it.
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                state.screen.context,
                R.style.AppTheme_UpdateDialog
            ) // Aplica o tema pré-definido
        )
        builder.apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveText) { _, _ -> onConfirm() }
            // A null listener means the negative button only closes the dialog, so onConfirm runs
            // only on the positive button.
            setNegativeButton(negativeText, null)
        }.show()
    }

    /**
     * Most branches just copy state with changed fields; ValidateCep, UpdateSearchInput, the
     * dialog actions, Search, SearchNearbyBranches and Init start further work.
     */
    fun handleAction(action: FindStoreAction) {
        when (action) {
            is FindStoreAction.GetReferencesScreen -> setState(
                state.copy(
                    screen = action.screen
                )
            )

            // Because stores and currentAddressValue both become null, the next loadStores builds
            // a fresh pager even for the same text; searchInput is left as it was.
            FindStoreAction.Clear -> setState(
                state.copy(
                    isLoading = false,
                    stores = null,
                    currentAddressValue = null,
                    listStores = null,
                    isPagingError = false,
                    cep = ""
                )
            )
            // What the field shows (cep) stays, so the next key goes after it.
            FindStoreAction.ClearSearch -> setState(state.copy(searchInput = ""))
            is FindStoreAction.UpdateItemSelected -> setState(
                state.copy(
                    itemSelected = action.itemSelected
                )
            )

            is FindStoreAction.GetInfoPaging -> setState(
                state.copy(
                    isLoading = action.isLoading,
                    listStores = action.listStores,
                    isPagingError = action.isPagingError
                )
            )

            is FindStoreAction.ValidateCep -> storeUseCase.execute(
                params = CepValidationUseCase.Params(action.cep),
                onError = ShowErrorHandler(this),
                onSuccess = { CepStateUpdater(this)(it as Boolean) }
            )

            // The search field shows, and searches by, the cep: what is typed goes there too. Its
            // CEP check marks whether it is a CEP (cepViewState), which the field shows masked.
            is FindStoreAction.UpdateSearchInput -> {
                // cepViewState is reset on every change, so the mask stays off until the check on
                // the new text sets it again.
                setState(state.copy(searchInput = action.searchInput, cep = action.searchInput, cepViewState = false))
                // Blank text skips the check and leaves cepViewState false, so deleting the last
                // character leaves an unmasked empty field.
                if (action.searchInput.isNotBlank()) handleAction(FindStoreAction.ValidateCep(action.searchInput))
            }
            is FindStoreAction.HowGetToLocationOnMaps -> showConfirmDialog(
                title = state.screen.getString(R.string.want_know_how_get_there_title),
                message = state.screen.getString(R.string.want_know_how_get_there_description),
                positiveText = state.screen.getString(R.string.proceed),
                negativeText = state.screen.getString(R.string.cancel),
                onConfirm =  OpenNavigationApp(this, action.latitude, action.longitude)
            )
            is FindStoreAction.PastingNumberToCall -> showConfirmDialog(
                title = state.screen.getString(R.string.call_to_store_title),
                message = state.screen.getString(R.string.call_to_store_description),
                positiveText = state.screen.getString(R.string.turn_on),
                negativeText = state.screen.getString(R.string.cancel),
                onConfirm =  DialPhone(this, action.number)
            )
            // Search uses the text already in state; SearchNearbyBranches uses the text carried by
            // the action and does not write it to searchInput.
            FindStoreAction.Search -> loadStores(state.searchInput)
            is FindStoreAction.SearchNearbyBranches -> loadStores(action.searchInput)

            // Runs only before any search, because loadStores sets notRequest to true; it also
            // needs a screen context.
            FindStoreAction.Init -> {
                val context = state.screen.context
                if (!state.notRequest && context != null) {
                    state.locationClient = LocationServices.getFusedLocationProviderClient(context)

                    val fine = ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    // Both flags are true when that permission is missing, so having either fine
                    // or coarse permission is enough to go on.
                    val coarse = ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    // Sem nenhuma das permissões de localização, não busca a última posição
                    if (fine && coarse) return

                    // Only a success listener is attached, so a failed lookup changes nothing
                    // here.
                    val loc = state.locationClient
                    loc?.lastLocation
                        ?.addOnSuccessListener(LocationReceiver(this, context))
                }
            }
        }
    }

    /**
     * Caches by input text: the flow is reused when searchInput equals currentAddressValue and
     * stores is non-null. Example: searching 01310100 twice reuses the first flow, while searching
     * 01310200 next builds a new pager.
     */
    fun loadStores(searchInput: String) {
        val currentStores = state.stores

        // Verifica se é a mesma busca (searchInput) e se já existe um resultado cacheado
        if (searchInput == state.currentAddressValue && currentStores != null) {
            // No new request is made; stores and all other fields keep their values.
            setState(state.copy(stores = currentStores)) // Reutiliza o flow existente
        } else {
            // Caso contrário, cria um novo Pager e cache o resultado
            val pager = Pager(
                PagingConfig(pageSize = 1),
                pagingSourceFactory = {
                    NearbyBranchesRequest(searchInput,repository)
                }
            ).flow.cachedIn(viewModelScope)

            // pageSize 1 asks for one item per page, and cachedIn(viewModelScope) keeps loaded
            // pages across recollection until the view model is cleared. Setting notRequest stops
            // later Init location lookups.
            setState(
                state.copy(
                    stores = pager,
                    currentAddressValue = searchInput,
                    notRequest = true
                )
            )
        }
    }

}
