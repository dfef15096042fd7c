/*
 * Runs the live-shopping screen: handleAction turns each screen intention into a copy of
 * LiveViewState published through setState. loadProducts and loadLiveItems are self-rescheduling
 * loops for the live in state.idLive, each passing the returned requestTime into its next call
 * until isFlagPosLive becomes 1. The flags observed at construction set isEcommerceEnabled and can
 * stop both loops. The wish list moves items between moreOffersList and listLiveSelected while
 * keeping a count and a total, and openBlackFridayUrl stores the chosen SKUs as a cart path before
 * navigating up.
 */
package br.com.garnovel.feature_my_account.live

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import br.com.garnovel.feature_my_account.live.LiveIntention.*
import com.artech.eaplic.garnovel.R
import app.fragments.showDialogOnce
import app.variation.GoToCartDialog
import app.variation.VariationSheet
import app.live.BraleLioModel
import app.nav.callbacks.Navigator
import app.repository.SettingsStore
import app.flags.GetCardLiveFlag
import app.flags.GetEcommerceEnabledLiveFlag
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.usecase7.GetRewardListUseCase
import app.util.toIntOrZero
import app.util.toLongOrZero
import usecase.params.FetchByIdUseCase
import usecase.params.FetchWithTimeUseCase
import dueDate.range.ObserveDueDateByIdUseCase
import dueDate.range.ObserveDueDatesRangeUseCase
import data.live.LiveBlackFridayInfoModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import extensions.isTrue
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * The state type is LiveViewState, and the navigation calls (openTerms, onNavigateUp) go through
 * the Navigator type parameter held by BaseViewModel.
 */
class LiveViewModel :
    BaseViewModel<LiveViewState, Navigator>() {
    /**
     * Each use case is resolved from Koin on first access under a lock. Most receive this
     * ViewModel's viewModelScope as their parameter, so their work runs in this ViewModel's
     * coroutine scope.
     */
    private val productsLoader : ObserveDueDatesRangeUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val liveItemsLoader : FetchWithTimeUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val addToCartUseCase: FetchByIdUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    internal val wishListUseCase : ObserveDueDateByIdUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    /**
     * preferences is the one dependency resolved with no parameters, and getPreferences returns
     * this same instance.
     */
    internal val preferences : SettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val zenreRixUseCase : GetEcommerceEnabledLiveFlag by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val liveStatusStream : GetCardLiveFlag by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val wishListFlagsUseCase: GetBooleanFlagUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val flagsLoader : SetFlagUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    private val blackFridayUseCase: GetRewardListUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get { parametersOf(viewModelScope) } }
    /**
     * One instance is kept so that createInitialState and the init block publish the same starting
     * object.
     */
    private val initialState = LiveViewState()

    override fun createInitialState(): LiveViewState = initialState

    /**
     * Both flag observations start at construction, before any intention arrives, so
     * isEcommerceEnabled and isFlagPosLive can already be set when the first load runs.
     */
    init {
        setState(initialState)
        observeBooleanFlag()
        observeTimer()
    }

    /**
     * Each call starts another execute on the flag use case, and the ObserveBooleanFlag intention
     * can make that call again. Every result only overwrites isEcommerceEnabled.
     */
    fun observeBooleanFlag() {
        zenreRixUseCase.execute(onSuccess = { booleanValue ->
            setState(state.copy(isEcommerceEnabled = booleanValue))
        })
    }

    /**
     * The value is kept as isFlagPosLive. A value of 1 cancels both loaders here, and loadProducts
     * and loadLiveItems check the same field before they start a request, so neither loop restarts
     * afterwards.
     */
    fun observeTimer() {
        liveStatusStream.execute(onSuccess = { longTimer ->
            setState(state.copy(isFlagPosLive = longTimer))
            if (longTimer == 1L){
                productsLoader.cancel()
                liveItemsLoader.cancel()
            }
        })
    }

    fun handleAction(action: LiveIntention) {
        when (action) {
            LiveEventShowPaywall -> {
                setState(state.copy(isWishListOpen = false))
            }
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state has
            // been saved. Clearing the field lets the next ShowGoToCartDialog build a new dialog.
            DismissGoToCart -> {
                state.goToCartDialog?.dismissAllowingStateLoss()
                setState(state.copy(goToCartDialog = null))
            }
            LiveEventShowHome -> {
                setState(state.copy(isWishListOpen = true))
            }
            // Loads started by an intention pass 1 as the first timer value, while Load and
            // StartTimer pass 0.
            LoadProducts -> {
                loadProducts(1)
            }
            LoadLiveItems -> {
                loadLiveItems(1)
            }
            AddToCart -> {
                // The id of the current draw card is passed unchanged, including when drawModel is
                // null.
                addToCartUseCase.execute(state.drawModel?.id)
            }
            SetShowPromotionsDialog -> {
                setState(state.copy(showPromotionsDialog = true))
            }
            OpenBlackFridayUrl -> {
                openBlackFridayUrl()
            }
            LoadFlags -> {
                // Runs only after GetArguments has stored contextScreen; before that this
                // intention does nothing. Errors are ignored, and the result overwrites
                // isEcommerceEnabled.
                state.contextScreen?.let {
                    wishListFlagsUseCase.execute(
                        GetBooleanFlagUseCase.Params(
                            flagKeys = listOf("flag_ecommerce_enabled_live", "flag_card_live"),
                            listener = it
                        ),
                        onSuccess = { setState(state.copy(isEcommerceEnabled = it)) },
                        onError = { })
                    }
            }
            ObserveBooleanFlag -> {
                observeBooleanFlag()
            }
            ObserveTimer -> {
                observeTimer()
            }
            ClearDialogs -> {
                clearDialogs()
            }
            ResetFlags -> {
                resetFlags()
            }
            // The screen's Load (on start, on a flag update, on retry): the live on air, then its products.
            Load, LoadBlackFriday -> {
                // The live's id, stream link, utm and title replace the values from the push
                // arguments before the products loop starts with timer 0. On error the state stays
                // as it was.
                blackFridayUseCase.execute(Unit, onError = { }, onSuccess = { info ->
                    setState(state.copy(idLive = info.id.toIntOrZero(), urlLive = info.linkTransmissaoAndroid, utmLive = info.utm.orEmpty(), liveTitle = info.liveTitle))
                    loadProducts(0)
                })
            }
            StartTimer -> {
                // Poll right away once the live was requested; otherwise wait for the stored countdown first
                val hasRequestedLive = preferences.getBoolean("br.com.garnovel.hasRequestedLive",false)
                if (hasRequestedLive.isTrue()) {
                    // Any running countdown is cancelled, so remainingTime stops changing once
                    // polling starts.
                    state.countDownTimer?.cancel()
                    loadProducts(0)
                    loadLiveItems(0)
                } else {
                    // The old timer is cancelled before it is replaced; otherwise two timers could
                    // both write remainingTime.
                    state.countDownTimer?.cancel()

                    setState(
                        state.copy(
                            countDownTimer = run {
                                // The stored value is used only when it is positive. For example,
                                // a missing or 0 value gives 60000 ms, and a stored 15000 gives a
                                // 15-second countdown.
                                val requestTimer = preferences.getLong("br.com.garnovel.LiveRequestsTimer").toLongOrZero().takeIf { it > 0 } ?: 60000L
                                object : CountDownTimer(requestTimer, COUNT_DOWN_INTERVAL) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        setState(state.copy(remainingTime = millisUntilFinished))
                                    }
                                    /**
                                     * Finishing changes no state.
                                     */
                                    override fun onFinish() {}
                                }
                            }
                        )
                    )
                    // The timer is started after it is stored in state, so later cancel calls in
                    // StartTimer and onCleared reach this same instance.
                    state.countDownTimer?.start()
                }
            }
            OpenTerms -> navigation.openTerms()
            ClickZenreRix -> {
                // ClickZenreRix stores false under this key. ShowZenreRix reads it with a default
                // of true, so isClickState stays true until the first click is recorded.
                preferences.putBoolean("br.com.garnovel.LiveClickZenreRix",false)
            }
            ShowZenreRix -> {
                setState(state.copy(
                    isClickState = preferences.getBoolean("br.com.garnovel.LiveClickZenreRix",true).isTrue(),
                ))
            }
            is RemoveItemSelected -> {
                val itemSelected = action.itemSelected
                // The edits are made on new ArrayLists, so the lists held by earlier states keep
                // their contents. The copies are shallow, though: the selected flag below changes
                // the shared item object.
                val itemListSelected = ArrayList(state.listLiveSelected)
                val tempMoreOffers: ArrayList<BraleLioModel> = ArrayList(state.moreOffersList)

                setState(
                    state.copy(
                        listLiveSelected = arrayListOf(),
                        moreOffersList = arrayListOf()
                    )
                )

                itemSelected.selected = false
                // remove drops the first element equal to itemSelected; if none matches, the list
                // is left as it was.
                itemListSelected.remove(itemSelected)

                // An empty type makes updateWishList treat the change as a removal: the item goes
                // back into moreOffersList, and the count and total go down.
                updateWishList(itemListSelected, tempMoreOffers, type = "", itemSelected)
            }
            is AddItemSelected -> {
                val itemSelected = action.itemSelected
                val itemListSelected = ArrayList(state.listLiveSelected)
                val tempMoreOffers: ArrayList<BraleLioModel> = ArrayList(state.moreOffersList)

                setState(
                    state.copy(
                        listLiveSelected = arrayListOf(),
                        moreOffersList = arrayListOf()
                    )
                )

                itemSelected.selected = true
                itemSelected.selectedSku = action.sku
                // The item leaves moreOffersList here and is appended to listLiveSelected inside
                // updateWishList, together with the chosen sku.
                tempMoreOffers.remove(itemSelected)
                updateWishList(itemListSelected, tempMoreOffers, "AddWishList", itemSelected)
            }
            is GetArguments -> {
                // The push payload arrives as JSON under this argument key. A missing string or
                // any parse exception gives null, and then the URL and utm become empty strings
                // and the title becomes "".
                val getInfoFromPushJson = action.screen.arguments?.getString("argLiveInfoModel")
                val getInfoFromPush: LiveBlackFridayInfoModel? =
                    try {
                        if (getInfoFromPushJson != null) {
                            Gson().getAdapter(TypeToken.get(LiveBlackFridayInfoModel::class.java)).fromJson(getInfoFromPushJson)
                            } else null
                    } catch (exception: Exception) {
                        null
                    }
                val screen = action.screen

                val url = getInfoFromPush?.linkTransmissaoAndroid ?: ""
                val id = getInfoFromPush?.id.toIntOrZero()
                val filter = getInfoFromPush?.utm ?: ""
                val title = getInfoFromPush?.liveTitle

                // The contextScreen stored here is what LoadFlags needs before it can query the
                // flags.
                setState(
                    state.copy(urlLive = url, idLive = id, utmLive = filter, contextScreen = screen, liveTitle = title ?: "")
                )
            }

            is ShowProductVariationsBottomSheet -> {
                val product = action.product

                // The sheet is built for the product tapped; its dismissal (LiveDismissSheetAction)
                // sets it back to null, so the next product gets a sheet of its own.
                if (state.productVariationsBottomSheet == null) {
                    setState(
                        state.copy(
                            productVariationsBottomSheet =
                            VariationSheet().apply {
                                items = product.variationProducts
                                label = product.productTitle
                                onItemSelected = LiveVariationSelectedAction(this@LiveViewModel, product, action.showSnackbar)
                                onDismissed = LiveDismissSheetAction(this@LiveViewModel)
                            }
                        )
                    )
                }

                // The stored sheet is shown whether it was just built or already existed.
                state.productVariationsBottomSheet?.showDialogOnce(action.screen)
            }

            is ShowGoToCartDialog -> {
                val screen = action.liveScreen
                // The texts are chosen once, when the dialog is built. With e-commerce disabled,
                // the primary button returns to the live and the secondary button exits; with it
                // enabled, the primary button goes to the cart and the secondary button returns to
                // the live. A later change of the flag only shows after DismissGoToCart or
                // ClearDialogs clears the dialog.
                if (state.goToCartDialog == null) {
                    val subtitle = if (!state.isEcommerceEnabled) screen.getString(R.string.exit_live_dialog_subtitle)
                    else screen.getString(R.string.go_to_cart_dialog_subtitle)
                    val buttonTitle = if (!state.isEcommerceEnabled) screen.getString(R.string.wish_list_back_to_live_button)
                    else screen.getString(R.string.wish_list_go_to_cart_button)
                    val ghostButtonTitle = if (!state.isEcommerceEnabled) screen.getString(R.string.exit_live_dialog_exit_button)
                    else screen.getString(R.string.wish_list_back_to_live_button)

                    setState(
                        state.copy(
                            goToCartDialog = GoToCartDialog().apply {
                                contentText = subtitle
                                primaryLabel = buttonTitle
                                secondaryLabel = ghostButtonTitle
                                // Each callback object holds this ViewModel and receives no other
                                // arguments.
                                onConfirmClick = LiveEndAction(this@LiveViewModel)
                                onDismissRequest = LiveDismissAction(this@LiveViewModel)
                                onCancelClick = LiveStartAction(this@LiveViewModel)
                            }
                        )
                    )
                }
                state.goToCartDialog?.showDialogOnce(screen)
            }
            is SetShowSnackbar -> {
                setState(state.copy(showSnackbar = action.value))
            }
            is PostProductIntention -> {
                val sku = action.sku
                // The success callback is empty, so posting a SKU leaves the state untouched.
                wishListUseCase.execute(sku, onSuccess = {})
            }

            is UpdateErrorGift -> {
                setState(state.copy(errorGift = action.value))
            }
            is SetIsDrawCardExpanded -> {
                setState(state.copy(isDrawCardExpanded = action.value))
            }

            is SetIsDrawIntentionCalled -> {
                setState(state.copy(isDrawIntentionCalled = action.value))
            }
            is UpdateGetArguments -> setState(state.copy(getArguments = action.value))
            is UpdateIsBackground -> setState(state.copy(isBackground = action.value))
            is YoutubePlayer -> {
                // play is called only while isBackground is true; otherwise the action is ignored.
                if (state.isBackground) {
                    action.youtubePlayer?.play()
                }
            }
            is UpdateYoutubePlayer -> setState(state.copy(youTubePlayer = action.youtubePlayer))
            // The screen's general intentions (Start, Load, Back, ...) have no work of their own here.
            else -> Unit
        }
    }

    /**
     * Each request is for state.idLive with the given timer. Both callbacks schedule the next
     * call, so one call keeps the loop running until isFlagPosLive becomes 1.
     */
    fun loadLiveItems(timer: Int) {
        if (state.isFlagPosLive != 1L) {
            liveItemsLoader.execute(
                FetchWithTimeUseCase.Params(timer, state.idLive),
                onError = {
                    if (state.drawModel?.requestTime == -1) {
                        loadProducts(1)
                        loadLiveItems(1)
                    } else if (state.drawModel?.requestTime == 0) {
                        loadLiveItems(1)
                    } else {
                        loadLiveItems(state.drawModel?.requestTime ?: 1)
                    }

                    setState(
                        state.copy(
                            drawModel = null
                        )
                    )
                },
                onSuccess = { result ->
                    setState(
                        when {
                            // A new block shows the snackbar and resets errorGift and the
                            // promotions dialog. For example, a lastDrawBlock of 3 and a result
                            // block of 4 take this branch.
                            result.block != state.lastDrawBlock -> {
                                state.copy(
                                drawModel =  result,
                                showSnackbar = true,
                                lastDrawBlock = result.block,
                                errorGift = false,
                                showPromotionsDialog = false)}
                            // The same block while no promotions dialog is showing refreshes the
                            // card without a snackbar. The same block while the dialog is showing
                            // clears drawModel instead.
                            state.showPromotionsDialog.not() -> {
                                state.copy(
                                    drawModel =  result,
                                    showSnackbar = false,
                                    lastDrawBlock = result.block,
                                    errorGift = false,
                                    showPromotionsDialog = false)
                            }
                            else -> {
                                state.copy(drawModel = null)
                            }
                        }
                    )

                    result.requestTime.also {
                        // A null or 0 requestTime becomes 1. A result with requestTime 30
                        // schedules loadLiveItems(30).
                        if (it == null || it == 0) {
                            loadLiveItems(1)
                        } else {
                            loadLiveItems(it)
                        }
                    }
                }
            )
        }
    }

    fun loadProducts(timer: Int) {
        if (state.isFlagPosLive != 1L) {
            // The previous request is cancelled first, so only the newest loop iteration of this
            // loader stays active.
            productsLoader.cancel()
            productsLoader.execute(
                ObserveDueDatesRangeUseCase.RangeParams(
                    timer,
                    state.idLive
                ),
                onError = {
                    if (state.products?.products.isNullOrEmpty()){
                        loadProducts(1)
                    } else {
                        if (state.products?.requestTime == 0) { loadProducts(1) }
                        else loadProducts(state.products?.requestTime ?: 1)
                    }
                },
                onSuccess = { result ->
                    if (result.products.isEmpty()) { loadProducts(/* timer = */ 1) }
                    val isListChanged = result.products != state.listLive
                    val timerProducts = result.requestTime
                    if (isListChanged) {
                        // A changed list replaces listLive and products, and resets moreOffersList
                        // to a new full copy of the result.
                        setState(state.copy(
                            listLive = result.products,
                            moreOffersList = ArrayList(result.products),
                            products = result)
                        )
                        if (timerProducts == null || timerProducts == 0) loadProducts(1)
                        else loadProducts(timerProducts) }
                    else{
                        // When the list is unchanged, only the next call is scheduled, using the
                        // same timer rule as the changed case.
                        if (timerProducts == null || timerProducts == 0) loadProducts(1)
                        else loadProducts(timerProducts)
                    }
                })
        }
    }

    fun getPreferences(): SettingsStore {
        return preferences
    }

    /**
     * Builds the cart path from the selected items' SKUs and stores it under the BlackFridayUrl
     * key before navigating up.
     */
    fun openBlackFridayUrl() {
        val itemsSelected: ArrayList<String> = arrayListOf()

        state.listLiveSelected.forEach { item ->
            item.selectedSku?.let { sku ->
                itemsSelected.add(sku)
            }
        }
        // A HashSet removes repeated SKUs but does not keep their order. For example, selections
        // A, B, A give "A,B" or "B,A". No SKUs give null, which puts an empty segment in the path.
        val skus = itemsSelected.toHashSet().joinToString(",").let { query ->
            query.ifEmpty {
                null
            }
        }
        val url = "dpa/add/tocart/sku/${skus ?: ""}?utm_source=${state.utmLive}"
        preferences.putString("br.com.garnovel.BlackFridayUrl", url)
        navigation.onNavigateUp()
    }

    /**
     * Both loops and the countdown are stopped. remainingTime is read before resetFlags because
     * resetFlags replaces the whole state, which would lose it.
     */
    override fun onCleared() {
        super.onCleared()
        productsLoader.cancel()
        liveItemsLoader.cancel()
        state.countDownTimer?.cancel()
        val remainingTime = state.remainingTime.toLongOrZero()
        resetFlags()
        // Only a positive remaining time is stored. StartTimer later reads it from the same
        // LiveRequestsTimer key and starts its countdown from that value.
        if (remainingTime > 0) {
            preferences.putLong(remainingTime,"br.com.garnovel.LiveRequestsTimer")
        }
    }

    /**
     * The two live flags are set through the use case. The whole state is then replaced, so
     * everything except isDrawCardExpanded returns to the LiveViewState defaults.
     */
    fun resetFlags() {
        flagsLoader.execute(
            SetFlagUseCase.Params(
            flagKeys = listOf(
                "flag_ecommerce_enabled_live",
                "flag_card_live"),
            oldListener = null
            )
        )
        setState(LiveViewState(isDrawCardExpanded = true))
    }

    /**
     * Only the go-to-cart dialog is dismissed and cleared; the product variations sheet is left
     * untouched.
     */
    fun clearDialogs() {
        state.goToCartDialog?.dismissAllowingStateLoss()
        setState(state.copy(
            goToCartDialog = null,
        ))
    }

    /**
     * Both lists are the copies made by the caller and are published as given. Any type other than
     * "AddWishList" counts as a removal.
     */
    fun updateWishList(
        itemListSelected: ArrayList<BraleLioModel>,
        tempMoreOffers: ArrayList<BraleLioModel>,
        type: String,
        itemSelected: BraleLioModel,
    ) {
        val isAdd = type == "AddWishList"
        // The count changes by one and the total by this item's promotionalValue. For example,
        // with 2 items totalling 50, adding an item of 20 gives 3 items and 70, and removing it
        // again gives back 2 and 50.
        val addPrice = itemSelected.promotionalValue

        if (isAdd) {
            itemListSelected.add(itemSelected)
            setState(
                state.copy(
                    listLiveSelected = itemListSelected,
                    moreOffersList = tempMoreOffers,
                    numberItemsLive = state.numberItemsLive + 1,
                    valorTotal = state.valorTotal + addPrice
                )
            )
        } else {
            tempMoreOffers.add(itemSelected)
            setState(
                state.copy(
                    listLiveSelected = itemListSelected,
                    moreOffersList = tempMoreOffers,
                    numberItemsLive = state.numberItemsLive - 1,
                    valorTotal = state.valorTotal - addPrice
                )
            )
        }
    }

    companion object {
        /**
         * Tick of the stored-time countdown, in milliseconds: remainingTime is published once a second.
         */
        private const val COUNT_DOWN_INTERVAL = 1000L
    }
}
