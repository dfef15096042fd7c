/*
 * Holds the whole state of the live screen in one data class, so copy() can derive new states from
 * it. Its constructor passes error and isLoading up to BaseViewState, and the overrides read those
 * same properties back. Error is the only var: clearError resets it on the current instance
 * instead of making a copy. Besides plain values, the state also carries live objects such as
 * dialogs, a bottom sheet, a YouTube player and a CountDownTimer.
 */
package br.com.garnovel.feature_my_account.live

import android.annotation.SuppressLint
import android.os.CountDownTimer
import app.home2.ErrorDialogFragment
import app.live.LiveBlackFridayProductsModel
import app.live.BraleLioModel
import app.quavimex.LiveBlackFridayDrawModel
import app.variation.GoToCartDialog
import app.variation.VariationSheet
import base.BaseViewState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Every property has a default, so LiveViewState() yields an initial state with empty lists and a
 * fresh LiveScreen for each instance.
 */
@SuppressLint("NewApi")
data class LiveViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val listLive: List<BraleLioModel> = listOf(),
    val listLiveSelected: List<BraleLioModel> = arrayListOf(),
    val moreOffersList: List<BraleLioModel> = arrayListOf(),
    val numberItemsLive: Int = 0,
    val showingPromotionsDialog: ErrorDialogFragment? = null,
    val urlLive: String? = null,
    val idLive: Int = 0,
    val utmLive: String = "",
    val serviceType: Int = 0,
    val isWishListOpen: Boolean = false,
    val products: LiveBlackFridayProductsModel? = null,
    val drawModel: LiveBlackFridayDrawModel? = null,
    val productVariationsBottomSheet: VariationSheet? = null,
    val isDrawCardExpanded: Boolean = false,
    val isDrawClosed: Boolean = false,
    val lastDrawBlock: Int = -1,
    val isDrawIntentionCalled: Boolean = false,
    val isClickState: Boolean = false,
    val goToCartDialog: GoToCartDialog? = null,
    val showSnackbar: Boolean = false,
    val skuListIntent: List<String> = arrayListOf(),
    val contextScreen: LiveScreen? = LiveScreen(),
    val isEcommerceEnabled: Boolean = true,
    val isFlagPosLive: Long = 3,
    val valorTotal: Double = 0.0,
    val errorGift: Boolean = false,
    val isBackground: Boolean = false,
    val youTubePlayer: YouTubePlayer? = null,
    val getArguments: Boolean = true,
    val liveTitle: String? = null,
    val countDownTimer: CountDownTimer? = null,
    val remainingTime: Long? = null,
    val showDraw: Boolean = false,
    val showPromotionsDialog: Boolean = false

) : BaseViewState(error, isLoading) {

    override fun isLoadingState(): Boolean {
        return isLoading
    }

    override fun currentError(): Throwable? {
        return error
    }

    // Because error is a primary-constructor property of a data class, clearing it in place also
    // changes this instance's equals and hashCode for every holder of the reference.
    override fun clearError() {
        error = null
    }
}
