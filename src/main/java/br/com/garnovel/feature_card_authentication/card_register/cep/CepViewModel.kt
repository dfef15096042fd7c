/*
 * Drives a CEP entry screen: typed or picked CEPs are checked, looked up through
 * AddressByCepUseCase, and the result is routed through callbacks handed to the navigation view.
 * Intents arrive through dispatcherViewAction into dispatch, which either updates
 * InformCepViewState or gives the navigation a set of callbacks. A looked-up address becomes a
 * UserAddressModel that can be stored on the loaded user and persisted. That step needs userModel
 * to have been loaded earlier by showPermissionRequest. The search bottom sheet is kept in state,
 * so it is built once, and it reports picks back through onZipCodeSelected.
 */
package br.com.garnovel.feature_card_authentication.card_register.cep

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import extensions.orFalse
import address4.AddressByCepUseCase
import address4.SelectedOptionValidationUseCase
import com.artech.eaplic.garnovel.R
import app.fragments.showDialogOnce
import app.cardregister.callbacks.CepSubmitLambda
import app.cardregister.callbacks.ChooseAccountLambda
import app.cardregister.callbacks.ChooseAccountLambdaAlt
import app.cardregister.callbacks.DefaultUnitAction
import app.cardregister.callbacks.DisableCepAction
import app.cardregister.callbacks.DismissSheetAction
import app.cardregister.callbacks.EnableCepAction
import app.cardregister.callbacks.EnableCepFallbackAction
import app.cardregister.callbacks.EnableCepRetryAction
import app.cardregister.callbacks.InformCepViewState
import app.cardregister.callbacks.SetDeliveryTitleAction
import app.cardregister.callbacks.ShowAddAddressAction
import app.cardregister.callbacks.ShowCreateAccountAction
import app.cardregister.callbacks.ShowErrorAction
import app.cardregister.callbacks.ShowPasswordPromptAction
import app.cardregister.callbacks.ShowUpdatePasswordAction
import app.cardregister.callbacks.ShowValueSheetAction
import kotlin.jvm.internal.Ref
import app.cardregister.view.CepDialogView
import app.cardregister.view.CepRegisterFlowView
import app.util.toIntOrZero
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.format.removeNonDigits
import app.userdata.UserAddressModel
import app.userdata.UserFlow
import app.userdata.UserModel
import app.address.model.AddressModel
import app.address.model.ZipCodeModel
import address.search.AddressSearchFragment
import address.search.ZipCodeSelectionListener

/**
 * Implementing ZipCodeSelectionListener lets the address search sheet built in ShowBottomSheet
 * hand a chosen CEP straight back to this view model.
 */
class CepViewModel : BaseViewModel<InformCepViewState, CepRegisterFlowView>(), ZipCodeSelectionListener {

    /**
     * Koin resolves each use case lazily on first use, passing viewModelScope as its parameter.
     */
    private val cepLookupUseCase: AddressByCepUseCase by inject { parametersOf(viewModelScope) }
    private val permissionRequest: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val navigator: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }

    private val selectAddressUseCase: SelectedOptionValidationUseCase by inject { parametersOf(viewModelScope) }

    /**
     * Declared above the init block on purpose, because Kotlin runs property initializers and init
     * blocks in source order; moved below init, it would still be null when setState runs.
     */
    val initialState: InformCepViewState = InformCepViewState()

    // Stores the address on the current user and persists the user
    private fun applyAddress(address: UserAddressModel) {
        // With no user loaded yet (userModel null), the address is neither stored nor persisted.
        // showPermissionRequest is what fills userModel.
        val userModel = getState().userModel
        if (userModel != null) {
            userModel.userData.address = address
            navigator.execute(UpdateUserUseCase2.Params(userModel))
        }
    }

    /**
     * Returns the same instance init has already set, so both paths start from one state object.
     */
    override fun createInitialState(): InformCepViewState = initialState

    /**
     * Sets state at construction so getState has a value before the first dispatch.
     */
    init {
        setState(initialState)
    }

    /**
     * The pick is validated first. Only on success is the selected CEP submitted through
     * CepSubmitLambda; a failure goes to ShowErrorAction.
     */
    override fun onZipCodeSelected(selectedData: ZipCodeModel) {
        selectAddressUseCase.execute(
            params = SelectedOptionValidationUseCase.Params(
                selectedOption = selectedData
            ),
            onError = ShowErrorAction(this),
            onSuccess = { CepSubmitLambda(this, selectedData).invoke(Unit) }
        )
    }

    /** The screen hands its intents in through the base view model's entry point. */
    override fun dispatcherViewAction(action: Any) = dispatch(action as CepIntent)

    /**
     * Every intent either copies the current state with changed fields or hands getNavigation a
     * callback set. The callback set's default covers cases with no specific handler.
     */
    fun dispatch(action: CepIntent) {
        when (action) {
            is CepIntent.ChangeCep -> setState(getState().copy(inputCep = action.cep))
            // In test mode the logged-in user of the ACCESS flow is loaded directly, with no
            // navigation callbacks.
            CepIntent.Dismiss -> {
                if (getState().isTest) {
                    showPermissionRequest(UserFlow.ACCESS)
                } else {
                    getNavigation()
                        .setOptionalCallbacks(
                            onMyAccountCreation = ChooseAccountLambda(this),
                            onMyAccountUpdatePassword = ChooseAccountLambdaAlt(this),
                            onAddAddress = DefaultUnitAction,
                            // As in test mode, the default loads the user of the ACCESS flow.
                            default = { showPermissionRequest(UserFlow.ACCESS) }
                        )
                }
            }

            CepIntent.Reset -> {
                // A mutable IntRef is passed so SetDeliveryTitleAction can replace the title.
                // State is updated after setCallbacks returns, so only a change made during
                // that call reaches toolbarTitle.
                val toolbarTitle = Ref.IntRef()
                toolbarTitle.element = R.string.where_do_you_live
                getNavigation().setCallbacks(
                    onAddAddress = SetDeliveryTitleAction(toolbarTitle)
                )
                // Reads toolbarTitle after setCallbacks returns. If SetDeliveryTitleAction did not
                // change it during that call, the title stays where_do_you_live.
                setState(getState().copy(toolbarTitle = toolbarTitle.element))
            }

            // In test mode the typed CEP is looked up again with skipSearchDelivery false.
            // Otherwise the navigation gets enable, retry, fallback or disable actions.
            CepIntent.Retry -> {
                if (getState().isTest) {
                    lookupCep(getState().inputCep, false)
                } else {
                    getNavigation().setOptionalCallbacks(
                        onMyAccountCreation = EnableCepAction(this),
                        onMyAccountUpdatePassword = EnableCepRetryAction(this),
                        onAddAddress = EnableCepFallbackAction(this),
                        default = DisableCepAction(this)
                    )
                }
            }

            is CepIntent.SetTopBarData -> {
                // The default callback is the only one that needs the navigation and title carried
                // by the intent.
                val baseNavigation = action.baseNavigation
                getNavigation().setOptionalCallbacks(
                    onMyAccountCreation = ShowCreateAccountAction(this),
                    onMyAccountUpdatePassword = ShowUpdatePasswordAction(this),
                    onCardRequestAdapted = ShowPasswordPromptAction(this),
                    onAddAddress = ShowAddAddressAction(this),
                    default = ShowValueSheetAction(
                        this, baseNavigation, action.title
                    )
                )
            }

            is CepIntent.ShowBottomSheet -> {
                val parentFragmentManager = action.screen
                // A sheet is built only when none is held, so repeated ShowBottomSheet intents
                // reuse one fragment. Its listener is this view model, and closing it runs
                // DismissSheetAction.
                if (getState().searchZipCodeBottomSheet == null) {
                    val state = getState()
                    val onDismiss = DismissSheetAction(this)
                    val bottomSheetFragment = AddressSearchFragment().apply {
                        listener = this@CepViewModel
                        onClose = onDismiss
                    }

                    setState(state.copy(searchZipCodeBottomSheet = bottomSheetFragment))
                }

                // Shows the held sheet whether it was just built or reused, using the fragment
                // manager from the intent.
                getState().searchZipCodeBottomSheet?.showDialogOnce(
                    parentFragmentManager
                )
            }

            is CepIntent.GetArguments -> {
                val screen = action.screen
                val state = getState()
                // Missing arguments or a missing key give false here and 0 for idPutAddress,
                // through orFalse and toIntOrZero.
                val isFlowEditScreen = screen.arguments?.getBoolean("arg_is_flow_edit_screen").orFalse()
                setState(
                    state.copy(
                        isFlowEditScreen = isFlowEditScreen,
                        idPutAddress = screen.arguments?.getInt("arg_put_id_address_model")
                            .toIntOrZero()
                    )
                )
            }

            is CepIntent.ValidateCep -> {
                val cep = action.cep
                // A formatted CEP such as 12345-678 has 9 characters. Anything shorter, for
                // example 1234-567 with 8, sets cepError carrying the text and leaves inputCep as
                // it was.
                if (cep.length < 9) {
                    setState(getState().copy(cepError = Throwable(cep)))
                } else {
                    // A full-length CEP equal to this literal is rejected the same way as a short
                    // one.
                    val cepOnlyZeros = "00000-000"
                    if (cep == cepOnlyZeros) {
                        setState(getState().copy(cepError = Throwable(cep)))
                    } else {
                        // Only a CEP that passes both checks is stored, and the earlier error is
                        // cleared.
                        setState(getState().copy(inputCep = cep, cepError = null))
                    }
                }
            }
        }
    }

    /**
     * Loads the logged-in user for the given flow, then stores that user and its saved CEP as
     * inputCep, so later applyAddress calls have a user to update.
     */
    fun showPermissionRequest(flow: UserFlow) {
        permissionRequest.execute(
            params = GetRegisterFlowUseCase.Params(
                flow = flow,
                shouldGetLoggedUser = true,
            ),
            onSuccess = { userModel: UserModel ->
                val cep = userModel.userData.address.cep
                setState(
                    getState().copy(
                        inputCep = if (cep.isEmpty()) {
                            ""
                        } else {
                            cep
                        },
                        userModel = userModel
                    )
                )
            }
        )
    }

    /**
     * Sets isLoading before the call, and both outcomes clear it. The use case receives only
     * digits, so 12345-678 is sent as 12345678. skipSearchDelivery is passed on as isAccount.
     */
    fun lookupCep(cep: String, skipSearchDelivery: Boolean) {
        setState(getState().copy(isLoading = true))
        // On error, cepError carries the CEP as given, not stripped. On success, the new
        // UserAddressModel takes its CEP from the state's inputCep rather than from the argument.
        // Null address fields become empty strings, and number and complement always start empty.
        cepLookupUseCase.execute(
            params = AddressByCepUseCase.Params(
                cep = cep.removeNonDigits(),
                isAccount = skipSearchDelivery
            ),
            onError = {
                setState(getState().copy(isLoading = false, cepError = Throwable(cep)))
            },
            onSuccess = { address: AddressModel ->
                setState(getState().copy(isLoading = false))

                val model = UserAddressModel(
                    cep = getState().inputCep,
                    address = address.street ?: "",
                    state = address.state ?: "",
                    city = address.city ?: "",
                    neighborhood = address.neighborhood ?: "",
                    number = "",
                    complement = "",
                    addressGuid = address.guidCep ?: "",
                    uf = address.uf ?: ""
                )

                if (getState().isTest) {
                    // In test mode the looked-up address is only kept in state; nothing is
                    // persisted or shown.
                    setState(getState().copy(addressModel = address))
                } else if (address.canOrderCard) {
                    // The flag is read right after setCallbacks returns. The address is applied
                    // and persisted only if the snackbar callback has not run by then. A call that
                    // comes later does not stop applyAddress.
                    var hasDefaultAddress = false
                    getNavigation().setCallbacks(
                        onAddAddress = {
                            hasDefaultAddress = true
                        }
                    )

                    if (!hasDefaultAddress) {
                        applyAddress(model)
                    }
                    // Runs whatever the flag was, so the result screen always gets the model, with
                    // no extra address.
                    getNavigation().showResult(model, null)
                } else {
                    // When the address cannot order a card, the navigation decides what happens.
                    // Account creation and password update persist the address before showing it.
                    // An adapted card request shows it without persisting. Add-address may pass
                    // the full address on. The default clears the CEP and opens the invalid-CEP
                    // screen, which requires the navigation to be a CepDialogView.
                    getNavigation().setOptionalCallbacks(
                        onMyAccountCreation = {
                            applyAddress(model)
                            getNavigation().showResult(model, null)
                        },
                        onMyAccountUpdatePassword = {
                            applyAddress(model)
                            getNavigation().showResult(model, null)
                        },
                        onCardRequestAdapted = {
                            getNavigation().showResult(model, null)
                        },
                        onAddAddress = {
                            if (getState().isFlowEditScreen) {
                                // Only the edit flow hands the looked-up address on as well, with the
                                // CEP and the id of the address being edited (0 without that argument).
                                getNavigation().showResult(model, address.copy(cep = getState().inputCep, idAddress = getState().idPutAddress))
                            } else {
                                getNavigation().showResult(model, null)
                            }
                        },
                        default = {
                            // Clearing inputCep empties the CEP field; the CEP where the card is not
                            // offered is told on its own screen.
                            setState(getState().copy(inputCep = ""))
                            (getNavigation() as CepDialogView).openInvalidCep()
                        }
                    )
                }
            }
        )
    }
}
