/*
 * Turns each ConsultProductPriceEvent into a change of the SolneVioViewState and, for the loading
 * events, a call to one of three product use cases. Every loading branch sets isLoading to true
 * before it starts its use case. The success and error callbacks are action objects built around
 * this view model. Retry reads barcode and storeInfoModel from state, so GetArguments must have
 * stored them first. The picture dialog is held in state, so repeated opens reuse it until
 * Initialize dismisses it and clears it.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import consult.price.actions.SolneVioViewState
import consult.price.actions.OnAssessmentLoadedAction
import consult.price.actions.OnEcomLoadErrorAction
import consult.price.actions.OnEcomLoadedAction
import consult.price.actions.OnProductLoadErrorAction
import consult.price.actions.OnProductLoadedAction
import consult.price.actions.OnViewStateErrorAction
import app.product.EmailDialog
import app.fragments.showDialogOnce
import app.nav.callbacks.Navigator
import product.model.AssessmentModel
import product.model.EcomProductModel
import product.model.StoreProductDetailsModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import product.ProductBarcodeUseCase
import product.ProductPageUseCase
import product.ProductSkuUseCase

class ConsultProductPriceViewModel : BaseViewModel<SolneVioViewState, Navigator>() {
    /**
     * Koin's inject resolves each use case lazily on first use and passes viewModelScope as its
     * parameter.
     */
    private val productPageUseCase: ProductPageUseCase by inject { parametersOf(viewModelScope) }
    private val productSkuUseCase: ProductSkuUseCase by inject { parametersOf(viewModelScope) }
    private val productBarcodeUseCase: ProductBarcodeUseCase by inject { parametersOf(viewModelScope) }

    /**
     * The same instance is returned by createInitialState and set in init.
     */
    private val initialViewState = SolneVioViewState()

    override fun createInitialState(): SolneVioViewState = initialViewState

    init {
        setState(initialViewState)
    }

    fun handleAction(action: ConsultProductPriceEvent) {
        // GetArguments reads "barcode" and "branchInfo" from the screen's arguments. A missing
        // barcode becomes an empty string, and a missing branch leaves storeInfoModel null.
        when (action) {
            is ConsultProductPriceEvent.GetAssessment ->
                setState(state.copy(isLoading = true)).also {
                    // The page is state.pageIndex as it stands at call time, and this branch never
                    // changes it. The result is cast to AssessmentModel, so a result of any other
                    // type throws ClassCastException.
                    productPageUseCase.execute(
                        params = ProductPageUseCase.Params(
                            skuCode = action.skuCode,
                            page = state.pageIndex
                        ),
                        onError = OnProductLoadErrorAction(this),
                        onSuccess = { OnAssessmentLoadedAction(this)(it as AssessmentModel) }
                    )
                }

            is ConsultProductPriceEvent.GetEcomProduct ->
                setState(state.copy(isLoading = true)).also {
                    // The ecom lookup sends only the skuCode, and its failures go to
                    // OnEcomLoadErrorAction rather than to the assessment path's handler.
                    productSkuUseCase.execute(
                        params = ProductSkuUseCase.Params(
                            skuCode = action.skuCode
                        ),
                        onError = OnEcomLoadErrorAction(this),
                        onSuccess = { OnEcomLoadedAction(this)(it as EcomProductModel) }
                    )
                }

            is ConsultProductPriceEvent.GetArguments ->
                setState(
                    state.copy(
                        barcode = action.screen.arguments?.getString("barcode") ?: "",
                        storeInfoModel = action.screen.arguments?.getParcelable("branchInfo")
                    )
                )

            is ConsultProductPriceEvent.ChangeIsValidUrl ->
                setState(
                    state.copy(isValidUrl = action.value)
                )

            is ConsultProductPriceEvent.OpenFullProductPictureDialog -> {
                // A dialog is built only while none is held, and it carries the image URL as its
                // message.
                if (state.fullProductPictureDialog == null)
                    setState(
                        state.copy(
                            fullProductPictureDialog = EmailDialog().apply {
                                message = action.imageUrl
                                onDismissCallback = InitializeOnStart(this@ConsultProductPriceViewModel)
                                enabled = false
                            }
                        )
                    )
                // This runs on every open event and reads state after the setState above, so a
                // dialog that was just created is shown too.
                state.fullProductPictureDialog?.showDialogOnce(action.screen)
            }

            ConsultProductPriceEvent.Retry -> {
                setState(state.copy(isLoading = true))
                // With no stored branch, branchCode falls back to an empty string. On success the
                // result must be a StoreProductDetailsModel.
                productBarcodeUseCase.execute(
                    params = ProductBarcodeUseCase.Params(
                        barcode = state.barcode,
                        branchCode = state.storeInfoModel?.code ?: ""
                    ),
                    onError = OnViewStateErrorAction(this),
                    onSuccess = { OnProductLoadedAction(this)(it as StoreProductDetailsModel) }
                )
            }


            // Back only navigates and leaves state unchanged.
            ConsultProductPriceEvent.Back ->
                navigation.openTerms()

            ConsultProductPriceEvent.Initialize -> {
                // The held dialog is dismissed before its reference is cleared, so the next open
                // builds a new one.
                state.fullProductPictureDialog?.dismissAllowingStateLoss()
                setState(
                    state.copy(
                        fullProductPictureDialog = null,
                    )
                )
            }
        }
    }
}
