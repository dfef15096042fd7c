/*
 * A view model holds the product rating form state and turns each ProductRatingAction into a new
 * ProductRatingViewState. dispatch is the single entry point. Most actions copy the current state
 * with one field changed and pass it to setState. The two display actions build a dialog or bottom
 * sheet once, keep it on the state and show it against the given screen. SubmitRating marks the
 * state as loading, takes a snapshot and passes it to the injected use case, whose error and
 * success updaters both receive that snapshot.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.invoice.ui.RatingBottomSheet
import app.product.EmailDialog
import app.fragments.showDialogOnce
import app.nav.callbacks.Navigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import product.ProductCreateUseCase
import product.rating.ClearGalleryLauncherAction
import product.rating.DismissBottomSheetAction
import product.rating.DismissDialogAction
import product.rating.ErrorStateUpdater
import product.rating.ProductRatingViewState
import product.rating.ResetStateAction
import product.rating.ResultStateUpdater

class RatingViewModel : BaseViewModel<ProductRatingViewState, Navigator>() {

    /**
     * Resolved lazily through Koin on first use, with viewModelScope passed as a parameter, so the
     * use case is given this view model's scope.
     */
    private val ratingUseCase by inject<ProductCreateUseCase> { parametersOf(viewModelScope) }

    /**
     * The same instance is returned by createInitialState and set in init, so both start from one
     * default state.
     */
    private val initialState = ProductRatingViewState()

    override fun createInitialState() = initialState

    init {
        setState(initialState)
    }

    /**
     * The when covers every subclass of the sealed action type, so a new action will not compile
     * until it is handled here.
     */
    fun dispatch(action: ProductRatingAction) {

        when (action) {
            is ProductRatingAction.GetArguments -> {

                // Each key falls back to an empty string when absent or when the screen has no
                // arguments. The physical store flag falls back to false.
                val newState = currentState.copy(
                    itemName = action.screen.arguments?.getString("orderItemDetailName") ?: "",
                    itemImage = action.screen.arguments?.getString("orderItemDetailImage") ?: "",
                    codeProduct = action.screen.arguments?.getString("orderskucodeproduct") ?: "",
                    isFromPhysicalStore = action.screen.arguments?.getBoolean("argIsRatePhysicalStore") ?: false,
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
                    // The dialog takes productImageValue only when it is first built, so later
                    // image value changes do not reach an existing dialog. It is assigned directly
                    // on the state object rather than through setState.
                    currentState.fullProductPictureDialog = EmailDialog().apply {
                        message = currentState.productImageValue
                        onDismissCallback = DismissDialogAction(this@RatingViewModel)
                        enabled = true
                    }

                currentState.fullProductPictureDialog?.let { dialog ->
                    dialog.showDialogOnce(action.screen)
                }

            }

            is ProductRatingAction.ShowBottomSheet -> {

                // The sheet's delete, add and dismiss callbacks all take this view model, so they
                // can send state changes back into it.
                if (currentState.confirmDeleteAttachedMediaBottomSheet == null) {
                    val newState = currentState.copy(
                        confirmDeleteAttachedMediaBottomSheet = RatingBottomSheet().apply {
                            onDeletePhoto = ResetStateAction(this@RatingViewModel)
                            onAddPhoto = ClearGalleryLauncherAction(this@RatingViewModel)
                            onDismissCallback = DismissBottomSheetAction(this@RatingViewModel)
                        }
                    )
                    setState(newState)
                }

                // The sheet is read back from currentState after the optional setState, so a sheet
                // created in this call is the one shown.
                currentState.confirmDeleteAttachedMediaBottomSheet?.let { dialog ->
                    dialog.showDialogOnce(action.screen)
                }
            }

            is ProductRatingAction.ChangeViewProductImageValue -> {
                val newState = currentState.copy(
                    productImageValue = action.value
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

                // The snapshot is taken after isLoading was set, so both updaters receive a state
                // with loading already on.
                val ratingState = currentState

                // The rating is truncated, not rounded: 3.9 is sent as 3. social carries
                // the item's name only when an image is attached; otherwise it is an empty string.
                ratingUseCase.execute(
                    params = ProductCreateUseCase.Params(
                        productCode = ratingState.codeProduct,
                        grade = ratingState.ratingValue.toInt(),
                        title = ratingState.title,
                        description = ratingState.description,
                        imageName = if (ratingState.imageBase64.isNotEmpty()) ratingState.itemName else "",
                        imageBase64 = ratingState.imageBase64
                    ),
                    onError = ErrorStateUpdater(this, ratingState),
                    onSuccess = ResultStateUpdater(this, ratingState)
                )

            }

        }
    }

}
