/*
 * Defines every event that the live screen can send through an onEvent callback, as one sealed
 * hierarchy, so a `when` over LiveIntention can be exhaustive. Objects carry no data. Data classes
 * carry a product, SKU, flag value, player handle or screen reference. Some flag setters have a
 * default value, so the bare constructor already means a specific value.
 */
package br.com.garnovel.feature_my_account.live

import app.live.BraleLioModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

sealed class LiveIntention {

    /**
     * Carries both the product and the chosen SKU, while RemoveItemSelected carries only the
     * product.
     */
    data class AddItemSelected(val itemSelected: BraleLioModel, val sku: String) : LiveIntention()
    object ClearDialogs : LiveIntention()
    object ResetFlags : LiveIntention()
    object Refresh : LiveIntention()
    object LiveEventShowLoading : LiveIntention()
    object Dismiss : LiveIntention()
    object LiveEventShowPaywall : LiveIntention()
    data class GetArguments(val screen: LiveScreen) : LiveIntention()

    /**
     * These verbs carry no payload, and each is a singleton, so two references to one of them are
     * always equal.
     */
    object Back : LiveIntention()
    object Cancel : LiveIntention()
    object Close : LiveIntention()
    object Confirm : LiveIntention()
    object Load : LiveIntention()
    object Open : LiveIntention()
    object Start : LiveIntention()
    object Stop : LiveIntention()
    object Retry : LiveIntention()
    object Reload : LiveIntention()
    object Search : LiveIntention()
    /**
     * Sent by the screen on each recomposition, before it reads the state.
     */
    object Render : LiveIntention()

    data class RemoveItemSelected(val itemSelected: BraleLioModel) : LiveIntention()
    data class PostProductIntention(val sku: String) : LiveIntention()
    data class SetIsDrawCardExpanded(val value: Boolean) : LiveIntention()
    /**
     * Defaults to true, so SetIsDrawIntentionCalled() marks the intention as called.
     */
    data class SetIsDrawIntentionCalled(val value: Boolean = true) : LiveIntention()
    data class SetShowSnackbar(val value: Boolean) : LiveIntention()
    data class UpdateIsBackground(val value: Boolean) : LiveIntention()
    /**
     * Defaults to true, so clearing the gift error needs an explicit false.
     */
    data class UpdateErrorGift(val value: Boolean = true) : LiveIntention()
    /**
     * The player is nullable, so a null handle can be sent, as it can with UpdateYoutubePlayer.
     */
    data class YoutubePlayer(val youtubePlayer: YouTubePlayer?) : LiveIntention()
    object LiveEventShowHome : LiveIntention()
    object DismissGoToCart : LiveIntention()
    object LoadProducts : LiveIntention()
    object LoadLiveItems : LiveIntention()
    object AddToCart : LiveIntention()
    object SetShowPromotionsDialog : LiveIntention()
    object OpenBlackFridayUrl : LiveIntention()
    object LoadFlags : LiveIntention()
    object ObserveBooleanFlag : LiveIntention()
    object ObserveTimer : LiveIntention()
    object LoadBlackFriday : LiveIntention()
    object StartTimer : LiveIntention()
    object OpenTerms : LiveIntention()
    object ClickZenreRix : LiveIntention()
    object ShowZenreRix : LiveIntention()
    /**
     * Defaults to false, the opposite of the setters above.
     */
    data class UpdateGetArguments(val value: Boolean = false) : LiveIntention()
    data class UpdateYoutubePlayer(val youtubePlayer: YouTubePlayer?) : LiveIntention()
    data class ShowGoToCartDialog(
        val liveScreen: LiveScreen
    ) : LiveIntention()
    /**
     * Data-class equality here also compares the showSnackbar lambda, which usually means
     * reference equality, so two instances with the same product and screen can still differ.
     */
    data class ShowProductVariationsBottomSheet(
        val product: BraleLioModel,
        val screen: LiveScreen,
        val showSnackbar: () -> Unit
    ) : LiveIntention()
}
