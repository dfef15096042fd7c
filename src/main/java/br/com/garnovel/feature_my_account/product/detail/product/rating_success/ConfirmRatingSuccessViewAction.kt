/*
 * These are the actions the rating success screen sends to its view model.
 * GetArgumentIsPhysicalStore carries the screen so its arguments can be read.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating_success

sealed class ConfirmRatingSuccessViewAction {
    object DismissAction : ConfirmRatingSuccessViewAction()

    object ContinueAction : ConfirmRatingSuccessViewAction()

    data class GetArgumentIsPhysicalStore (val screen: ConfirmRatingSuccessScreen) : ConfirmRatingSuccessViewAction()

}
