/*
 * Shows the price of a scanned product for a store, built on BasePermissionScreen's hooks.
 * createViewModel gets the view model from Koin and attaches a Navigator. renderContent passes it
 * to showScreenContent, which may ask for the screen arguments and then draws a top bar and a
 * two-page pager from the SolneVioViewState. On the first page, CardScreenParams is derived from
 * state.productDetails and drawn as a price card, with shimmer while the details are null. Every
 * user event goes through one lambda, ViewActionDispatcher, to the view model's handleAction, so
 * the screen itself holds no state beyond pager and expansion UI state.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import androidx.navigation.fragment.findNavController
import app.nav.callbacks.Navigator
import app.product.ProductScreenIndex
import app.shimmer.shimmerModifier
import app.ui.button2.TextButton
import app.ui.tabs.PagerTabRow
import app.ui3.ActionButton
import app.userbar.Header
import consult.price.actions.SolneVioViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import product.model.StoreProductDetailsModel
import app.product.EmailDialog
import talrinia.StoreInfoModel
import app.theme2.AppTheme
import app.format.currentDate
import app.format.format
import app.util.formatCurrency
import app.format.formatDate

class ConsultProductPriceScreen : BasePermissionScreen<ConsultProductPriceViewModel>() {

    // This screen adds no extra content to the base screen.
    @Composable
    override fun renderBody() {
    }

    /**
     * The view model arrives under the name state. All rendering reads its state property, so
     * there is one source of truth for the whole screen.
     */
    @Composable
    override fun renderContent(state: ConsultProductPriceViewModel) {
        showScreenContent(viewModel = state)
    }

    @Composable
    override fun createViewModel(): ConsultProductPriceViewModel {
        // koinViewModel resolves the instance through the current ViewModelStoreOwner, so repeated
        // calls return the same view model and not a fresh one.
        val viewModel: ConsultProductPriceViewModel = koinViewModel()

        // inject is a lazy delegate, so the Navigator is resolved only when it is read on the next
        // line. The screen itself is passed as a parameter so the Navigator is built for this
        // screen.
        val navigation: Navigator by inject { parametersOf(this@ConsultProductPriceScreen) }

        // Each time createViewModel runs, the navigator is assigned again on the same view model
        // instance.
        viewModel.navigation = navigation
        return viewModel
    }

    /**
     * Once the arguments are read in showScreenContent, the product of the scanned barcode is
     * loaded for the chosen store.
     */
    override fun onViewModelReady(viewModel: ConsultProductPriceViewModel) {
        // Guarding on null details means a view model that already holds a product is not asked to
        // load again.
        if (viewModel.state.productDetails == null) {
            viewModel.handleAction(ConsultProductPriceEvent.Retry)
        }
    }

    @Composable
    fun showScreenContent(
        viewModel: ConsultProductPriceViewModel,
    ) {
        // Load the screen arguments only while nothing has been loaded yet
        if ((viewModel.state.productDetails == null) and viewModel.state.barcode.isEmpty()) {
            // The dispatch happens during composition, so it repeats on every recomposition while
            // details are null and barcode is empty. It stops once either a barcode or product
            // details are present. `and` evaluates both sides, which is harmless here because both
            // are plain reads.
            viewModel.handleAction(ConsultProductPriceEvent.GetArguments(this))
        }

        // A new ViewActionDispatcher is built on each composition. It only forwards, so every
        // child receives the same behaviour: events straight into handleAction.
        showContent(
            state = viewModel.state,
            action = ViewActionDispatcher(viewModel)
        )
    }

    @Composable
    fun showContent(
        state: SolneVioViewState?,
        action: (ConsultProductPriceEvent) -> Unit,
    ) {
        // The back lambda uses safe calls, so it does nothing when the screen is not attached to
        // an activity.
        if (state != null) {
            ScreenStateHandler.HandleState(
                this,
                state,
                EmptyCallback,
                null,
                null,
                { activity?.onBackPressedDispatcher?.onBackPressed() },
                false,
            )
        }

        // The top bar is drawn even with a null state, so the user can still leave the screen. The
        // pager needs a state and is skipped without one.
        Column {
            ShowTopBar(action)

            if (state != null) {
                ShowSnapshot(state, action)
            }
        }
    }

    @Composable
    fun ShowTopBar(action: (ConsultProductPriceEvent) -> Unit) {
        // Back and close end differently. Back goes through OnBackClick with the screen and
        // action, while close records a tracking event and then dispatches
        // ConsultProductPriceEvent.Back itself.
        Header(
            title = stringResource(R.string.consult_price),
            onBackClick = OnBackClick(this, action),
            onCloseClick = {
                trackEvent("consult_product_price_screen", "close")
                action(ConsultProductPriceEvent.Back)
            },
        )
    }

    @OptIn(ExperimentalPagerApi::class)
    @SuppressLint("NotConstructor")
    @Composable
    fun ShowSnapshot(
        state: SolneVioViewState,
        action: (ConsultProductPriceEvent) -> Unit,
    ) {
        // The pager state is remembered so the selected page survives recomposition. The coroutine
        // scope belongs to this composition, so a tab animation launched through it is cancelled
        // if ShowSnapshot leaves composition.
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Tapping tab i scrolls the pager to page i, so this title order has to match
            // product and details in state.
            PagerTabRow(
                pagerState,
                listOf(
                    stringResource(R.string.product_detail_product),
                    stringResource(R.string.product_detail),
                ),
                TabSelectionHandler(coroutineScope, pagerState),
            )

            // The page count comes from state.numberPages. Each page index is matched against
            // state.product and state.details, which therefore hold page indices. For example,
            // with numberPages 2, product 0 and details 1, page 0 is the price card and page 1 the
            // detail list, and any other index draws nothing.
            HorizontalPager(
                count = state.numberPages,
                modifier = Modifier.fillMaxHeight(),
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                when (page) {
                    // Price card page
                    state.product -> {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(modifier = Modifier.height(24.dp))

                            val product = state.productDetails
                            // A zero percentage becomes a null discount, so no badge shows and the
                            // final price keeps the primary colour. For example,
                            // discountPercentage 15 gives discount 15, and 0 gives null. With no
                            // product, every derived field is null and the card shows only
                            // shimmer.
                            val cardParams = CardScreenParams(
                                discount = if (product?.discountPercentage == 0 || product == null) null else product.discountPercentage,
                                imageUrl = product?.imageUrl,
                                description = product?.description,
                                price = product?.price?.formatCurrency(),
                                finalPrice = product?.finalValue?.formatCurrency(),
                                storeInfo = state.storeInfoModel,
                                productDetails = state.productDetails,
                                isValidUrl = state.isValidUrl,
                                fullProductPictureDialog = state.fullProductPictureDialog,
                            )
                            // An answer without a product (not found) shows in the error dialog, not as a card still loading.
                            if (state.error == null) showProductDetails(cardParams, action)

                            Spacer(modifier = Modifier.weight(1f))

                            showActionButtons(action)
                        }
                    }

                    // Product details page
                    state.details -> {
                        // The expansion index lives in MutableState, so writes to it recompose the
                        // page. It starts at ProductScreenIndex.DONT_EXIST_INDEX and is handed to
                        // LazyContentBuilder with the screen, state and action.
                        val expandedIndex = remember { mutableStateOf(ProductScreenIndex.DONT_EXIST_INDEX) }

                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 16.dp)
                        ) {
                            LazyColumn(
                                content = LazyContentBuilder(
                                    expandedIndex,
                                    this@ConsultProductPriceScreen,
                                    state,
                                    action,
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    @Composable
    internal fun showActionButtons(action: (ConsultProductPriceEvent) -> Unit) {
        // The bottom back button reuses the same OnBackClick as the header, so both back paths
        // behave alike.
        TextButton(
            text = stringResource(R.string.consult_product_price_go_back_button),
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            onClick = OnBackClick(this, action),
        )

        // The scanner is the screen below this one, so consulting again returns to it.
        ActionButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(R.string.consult_product_price_consult_again_button),
            enabled = true,
            onClick = {
                trackButtonClick("consult_product_price_screen", "consult_again")
                findNavController().popBackStack()
            },
            startIcon = R.drawable.icon_outline_camera,
        )
    }

    @Composable
    fun showTitleAndSubtitle(title: String, subTitle: String) {
        // The store row has a fixed search-store icon, the store name, and one line of address.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.square_icon_actions_big_search_store),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.heading.medium.copy(
                        color = AppTheme.colors.neutral.black,
                        textAlign = TextAlign.Start,
                    ),
                )

                // The address is cut to one line with an ellipsis so a long address cannot grow
                // the card.
                Text(
                    text = subTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body.medium.copy(
                        color = AppTheme.colors.neutral.gray2,
                        textAlign = TextAlign.Start,
                    ),
                )
            }
        }
    }

    @Composable
    private fun showProductDetails(
        cardParams: CardScreenParams,
        action: (ConsultProductPriceEvent) -> Unit,
    ) {
        // Padding comes after background, so the white fill covers the padded area and the 16.dp
        // inset sits inside the painted card.
        Column(
            modifier = Modifier
                .border(1.5.dp, AppTheme.colors.primary.light, RoundedCornerShape(8.dp))
                .background(AppTheme.colors.neutral.white, RoundedCornerShape(8.dp))
                .padding(16.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ProductCard(cardParams, action)

            if (cardParams.productDetails != null) {
                Divider(
                    modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                    color = AppTheme.colors.primary.light,
                    thickness = 1.dp,
                )

                showTitleAndSubtitle(
                    title = cardParams.storeInfo?.name ?: "",
                    subTitle = cardParams.storeInfo?.address ?: ""
                )

                Spacer(modifier = Modifier.height(24.dp))

                showValidityDate()
            }
        }
    }

    @Composable
    fun ProductCard(
        cardParams: CardScreenParams,
        action: (ConsultProductPriceEvent) -> Unit,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The minimum height of 128.dp keeps room for the image while it loads or when there
            // is no URL.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 128.dp)
                    .padding(bottom = 8.dp)
                    .shimmerModifier(cardParams.productDetails == null)
            ) {
                // The badge is drawn only for a non-null discount and is aligned to the top-end
                // corner over the image.
                cardParams.discount?.let { discount ->
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp, end = 8.dp)
                            .background(AppTheme.colors.secondary.light, RoundedCornerShape(24.dp))
                            .align(Alignment.TopEnd)
                    ) {
                        Text(
                            text = stringResource(R.string.consult_product_price_discount, discount.toString()),
                            modifier = Modifier.padding(horizontal = 8.dp),
                            style = AppTheme.typography.heading.small.copy(
                                color = AppTheme.colors.neutral.white,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }

                // The image is composed only when a URL exists. composed gives each use its own
                // remembered MutableInteractionSource, and indication null removes the press
                // ripple.
                cardParams.imageUrl?.let { imageUrl ->
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .composed {
                                // The tap is handled by OpenPictureClick, which receives the whole
                                // card params, the action lambda and the screen.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = OpenPictureClick(
                                        cardParams,
                                        action,
                                        this@ConsultProductPriceScreen,
                                    ),
                                )
                            },
                        error = painterResource(R.drawable.medium_shopping_box),
                        onSuccess = ShowFullPictureHandler(action),
                        onError = HideFullPictureHandler(action),
                    )
                }
            }

            Text(
                text = cardParams.description ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmerModifier(cardParams.productDetails == null),
                style = AppTheme.typography.heading.large.copy(
                    color = AppTheme.colors.neutral.black,
                    textAlign = TextAlign.Center,
                ),
            )

            // The formatted strings are compared, not the numbers. For example, "10,00" against
            // "8,50" shows the struck original price, while equal prices, or both null during
            // loading, hide it.
            if (cardParams.finalPrice != cardParams.price) {
                Spacer(modifier = Modifier.height(8.dp))

                // IntrinsicSize.Max sizes the box to the price text, so the centred divider spans
                // only the text and reads as a strike-through.
                Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                    Text(
                        text = cardParams.price ?: "",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        style = AppTheme.typography.body.medium.copy(
                            color = AppTheme.colors.neutral.gray2,
                            textAlign = TextAlign.Center,
                        ),
                    )

                    // Strike-through line over the original price
                    Divider(
                        modifier = Modifier.align(Alignment.Center),
                        color = AppTheme.colors.neutral.gray2,
                        thickness = 0.5.dp,
                    )
                }
            }

            Text(
                text = cardParams.finalPrice ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .shimmerModifier(cardParams.productDetails == null),
                style = AppTheme.typography.heading.extraBold.copy(
                    color = if (cardParams.discount != null) {
                        AppTheme.colors.secondary.dark
                    } else {
                        AppTheme.colors.primary.dark
                    },
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }

    @Composable
    fun showValidityDate() {
        // The date is taken each time showValidityDate composes, so the shown time is that of the
        // last composition, not of the price lookup.
        val date = currentDate()

        // The resource receives two arguments: formatDate(date) and the same date formatted with
        // the pattern "HH:mm".
        Text(
            text = stringResource(
                R.string.consult_product_price_current_date,
                formatDate(date),
                date.format("HH:mm"),
            ),
            style = AppTheme.typography.body.small.copy(color = AppTheme.colors.neutral.gray1),
        )

        Text(
            text = stringResource(R.string.consult_product_price_valid_for_today),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = AppTheme.typography.body.small.copy(
                color = AppTheme.colors.neutral.gray1,
                textAlign = TextAlign.Center,
            ),
        )
    }

    /**
     * Holds the values ShowSnapshot derives for one card. productDetails also acts as the loading
     * flag: null means shimmer and no store section. isValidUrl and fullProductPictureDialog are
     * not read here and reach OpenPictureClick only through the whole object.
     */
    data class CardScreenParams(
        val discount: Int?,
        val imageUrl: String?,
        val description: String?,
        val price: String?,
        val finalPrice: String?,
        val storeInfo: StoreInfoModel?,
        val productDetails: StoreProductDetailsModel?,
        val isValidUrl: Boolean,
        val fullProductPictureDialog: EmailDialog?
    )
}
