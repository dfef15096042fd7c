package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.invoice.ui.RatingBottomSheet
import app.product.EmailDialog
import app.fragments.showDialogOnce
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import product.ProductCreateUseCase
import product.rating.ProductRatingViewState

class RatingViewModel : BaseViewModel<ProductRatingViewState, Any>() {

    private val ratingUseCase by inject<ProductCreateUseCase> { parametersOf(viewModelScope) }

    private val initialState = ProductRatingViewState()

    override fun createInitialState() = initialState

    init {
        setState(initialState)
    }

    fun dispatch(action: ProductRatingAction) {

        when (action) {
            is ProductRatingAction.GetArguments -> {

                // A missing key or a null arguments bundle gives "" or false. SubmitRating then
                // sends an empty codeProduct unless this action ran first.
                val newState = currentState.copy(
                    productName = action.screen.arguments?.getString("orderItemDetailName") ?: "",
                    productImageValue = action.screen.arguments?.getString("orderItemDetailImage") ?: "",
                    codeProduct = action.screen.arguments?.getString("orderskucodeproduct") ?: "",
                    isPhysicalPickup = action.screen.arguments?.getBoolean("argIsRatePhysicalStore") ?: false,
                )

                setState(newState)
            }

            is ProductRatingAction.ChangeRatingViewValue -> {

                val newState = currentState.copy(
                    ratingValue = action.ratingValue
                )

                setState(newState)
            }

            is ProductRatingAction.ChangeTitle -> {

                val newState = currentState.copy(
                    title = action.title
                )

                setState(newState)
            }

            is ProductRatingAction.ChangeDescription -> {

                val newState = currentState.copy(
                    description = action.description
                )

                setState(newState)
            }

            is ProductRatingAction.ShowViewProductPictureDialog -> {

                // The dialog is created once and kept on the state for later reuse
                if (currentState.fullProductPictureDialog == null)
                    // Assigned straight onto currentState without setState. message is read only
                    // here, so a later ChangeViewProductImageValue does not reach a dialog that
                    // already exists.
                    currentState.fullProductPictureDialog = EmailDialog().apply {
                        message = currentState.viewProductImageValue
                        onDismissCallback = { dismissDialog() }
                        isDismissible = true
                    }

                currentState.fullProductPictureDialog?.let { dialog ->
                    dialog.showDialogOnce(action.screen)
                }

            }

            is ProductRatingAction.ShowBottomSheet -> {

                // The sheet is built only on the first request and stored through setState. Later
                // calls show that same instance with its original callbacks.
                if (currentState.confirmDeleteAttachedMediaBottomSheet == null) {
                    val newState = currentState.copy(
                        confirmDeleteAttachedMediaBottomSheet = RatingBottomSheet().apply {
                            onDeleteClick = { resetState() }
                            onAddClick = { clearGalleryLauncher() }
                            onDismissEvent = { dismissBottomSheet() }
                        }
                    )
                    setState(newState)
                }

                currentState.confirmDeleteAttachedMediaBottomSheet?.let { dialog ->
                    dialog.showDialogOnce(action.screen)
                }
            }

            is ProductRatingAction.ChangeViewProductImageValue -> {
                val newState = currentState.copy(
                    viewProductImageValue = action.value
                )

                setState(newState)
            }

            is ProductRatingAction.ChangeImageBase64 -> {
                val newState = currentState.copy(
                    imageBase64 = action.value
                )

                setState(newState)
            }

            is ProductRatingAction.ChangeGalleryResultLauncher -> {
                val newState = currentState.copy(
                    galleryResultLauncher = action.galleryResultLauncher
                )

                setState(newState)
            }

            ProductRatingAction.SubmitRating -> {

                val newState = currentState.copy(
                    isLoading = true
                )

                setState(newState)

                // Snapshot taken after the loading flag is set. The params and both callbacks use
                // this copy, so actions dispatched while the request runs do not change what was
                // sent.
                val ratingState = currentState

                // The rating is truncated, not rounded: 3.9 is sent as 3. social carries
                // productName only when an image is attached; otherwise it is an empty string.
                ratingUseCase.execute(
                    params = ProductCreateUseCase.ProductCreateParams(
                        withAverage = ratingState.codeProduct,
                        ratingAverage = ratingState.ratingValue.toInt(),
                        title = ratingState.title,
                        description = ratingState.description,
                        social = if (ratingState.imageBase64.isNotEmpty()) ratingState.productName else "",
                        media = ratingState.imageBase64
                    ),
                    onErrorCallback = { updateStateOnError(ratingState, it) },
                    onSuccessCallback = { updateStateOnResult(ratingState, it) }
                )

            }

        }
    }

}
