/*
 * The sealed class lists every event the rating screen can send to RatingViewModel.dispatch, one
 * data-carrying subclass per input. Its cases are matched exhaustively there.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.activity.result.ActivityResultLauncher

sealed class ProductRatingAction {

    data class ShowBottomSheet(
        val screen: ProductRatingScreen
    ) : ProductRatingAction()

    data class ShowViewProductPictureDialog(
        val screen: ProductRatingScreen
    ) : ProductRatingAction()


    data class GetArguments(
        val screen: ProductRatingScreen
    ) : ProductRatingAction()

    data class ChangeViewProductImageValue(
        val value: String
    ) : ProductRatingAction()

    data class ChangeImageBase64(
        val value: String
    ) : ProductRatingAction()

    /**
     * The rating stays a Float here and is only truncated to an integer grade when the rating is
     * submitted.
     */
    data class ChangeRatingViewValue(
        val ratingValue: Float
    ) : ProductRatingAction()

    data class ChangeTitle(
        val title: String
    ) : ProductRatingAction()

    data class ChangeDescription(
        val description: String
    ) : ProductRatingAction()

    /**
     * A null launcher is allowed and is stored as it is.
     */
    data class ChangeGalleryResultLauncher(
        val galleryResultLauncher: ActivityResultLauncher<Any?>?
    ) : ProductRatingAction()

    /**
     * Carries no data because the submission reads every field from the current view state.
     */
    object SubmitRating : ProductRatingAction()

}
