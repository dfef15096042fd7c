/*
 * Renders a live-stream shopping screen in Compose: a YouTube player, an animated draw card on the
 * right edge, a top bar, a product carousel with a live badge, a wish-list bottom sheet, and a
 * full-screen error view with an animated GIF and a retry button. Control enters through
 * renderContent, which calls bindViewModel. bindViewModel sends Render, and GetArguments once, to
 * LiveViewModel, then composes showScreen from viewModel.state. showScreen picks the error view or
 * the content, and showContent picks post-live content or the player layout. Every user action
 * goes back as a LiveIntention through handleAction, and eventHandler keeps that route after
 * onScreenStart so report can ask for a reload. When the fragment's view is destroyed in sensor
 * landscape, the activity is set back to portrait.
 */
package br.com.garnovel.feature_my_account.live

import android.content.pm.ActivityInfo
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import br.com.garnovel.feature_card.commom.fragment.BaseComposeFragment
import base.ScreenStateHandler
import app.ui3.ActionButton
import app.theme.ColorToken
import app.variation.WishListBottomSheet
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.artech.eaplic.garnovel.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.util.formatCurrency
import app.quavimex.LiveBlackFridayDrawModel
import extensions.orFalse
import app.format.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.live.BraleLioModel
import app.theme2.AppTheme
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * As an ErrorReporter, any report triggers a reload. The view model type is fixed by the
 * BaseComposeFragment parameter and supplied by obtainViewModel.
 */
class LiveScreen : BaseComposeFragment<LiveViewModel>(), ErrorReporter {

    /**
     * Until onScreenStart replaces it, this is a no-op lambda, so a report that arrives earlier
     * sends nothing to the view model.
     */
    var eventHandler: (LiveIntention) -> Unit = {}

    /**
     * This runs in init, before any view exists, and the observer is tied to the fragment's own
     * lifecycle. viewLifecycleOwnerLiveData emits one owner per created view and null once that
     * view is gone. The null case is skipped by the safe calls, so each view gets exactly one
     * destroy observer.
     */
    init {
        // onDestroyView is final in BaseComposeFragment, so the orientation is restored when the
        // lifecycle of each view of this fragment is destroyed.
        viewLifecycleOwnerLiveData.observe(this) { viewOwner ->
            viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) { onLiveViewDestroyed() }
            })
        }
    }

    /**
     * Only the sensor-landscape request is undone. Any other orientation the activity asked for is
     * left untouched, and nothing happens when the fragment has no activity.
     */
    private fun onLiveViewDestroyed() {
        // Leaves the landscape mode used by the live player
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Left empty: all UI comes from renderContent through bindViewModel.
     */
    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: LiveViewModel) {
        // bindViewModel runs again on every recomposition of this content, so the intentions it
        // sends are repeated each time.
        bindViewModel(viewModel)
    }

    /**
     * koinViewModel returns the view model from the composition's ViewModelStoreOwner, so
     * recompositions get the same instance back. The Navigator is attached to it again on each
     * call.
     */
    @Composable
    override fun obtainViewModel(): ViewModel {
        val viewModel = koinViewModel<LiveViewModel>()
        // This is a lazy delegate: the Navigator is resolved on its first read, inside
        // attachNavigation, with this fragment passed as its definition parameter.
        val navigation: Navigator by inject { parametersOf(this@LiveScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * The order matters. eventHandler is wired first so later reports reach the view model, then
     * Start is sent before Load.
     */
    override fun onScreenStart(viewModel: LiveViewModel) {
        eventHandler = { viewModel.handleAction(it) }
        viewModel.handleAction(LiveIntention.Start)
        viewModel.handleAction(LiveIntention.Load)
    }

    override fun report(updatedFlags: List<String>) {
        // The launch goes to the Main dispatcher, so the Load intention is handled on the main
        // thread whatever thread report is called from. Each report, whatever its flag list, sends
        // one Load.
        CoroutineScope(Dispatchers.Main).launch {
            eventHandler(LiveIntention.Load)
        }
    }

    /**
     * Sends Load when the composition's lifecycle owner reaches onDestroy. If the owner changes,
     * the effect restarts: the old observer is removed and one is added to the new owner. Leaving
     * the composition also removes it.
     */
    @Composable
    fun LiveScreenLifecycleEffect(onEvent: (LiveIntention) -> Unit, connection: YouTubePlayer) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) { onEvent(LiveIntention.Load) }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    /**
     * Stacks an optional live badge, an optional wish-list toast and a horizontal product row.
     * featuredProducts replaces products whenever it is non-null, even if empty. For example,
     * moreOffersList = emptyList() shows an empty row even when listLive has three items.
     */
    @Composable
    fun ProductListSection(
        modifier: Modifier = Modifier,
        featuredProducts: List<BraleLioModel>?,
        products: List<BraleLioModel>,
        showAddedToast: Boolean,
        showWishlist: Boolean,
        wishlist: List<String>,
        onEvent: (LiveIntention) -> Unit,
        message: String? = null
    ) {
        AnimatedVisibility(visible = true, modifier = modifier) {
            Column {
                if (message != null) {
                    showLiveBadge(message)
                }
                if (showAddedToast) {
                    showAddedToWishListToast(onEvent)
                }
                LazyRow {
                    // Items have no key, so the LazyRow identifies them by position. Reordering
                    // the list moves item state along with the index.
                    items(featuredProducts ?: products) { product ->
                        showProductItem(product, showWishlist, onEvent, wishlist)
                    }
                }
            }
        }
    }

    /**
     * Bottom panel of the error view: the error text above a button that sends Load.
     */
    @Composable
    fun showBottomActions(onEvent: (LiveIntention) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp)
                .background(Color(0xFF020F36), RoundedCornerShape(8.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both texts are centred within the panel, and the title gets extra top padding to
            // separate it from the panel edge.
            showGifErrorMessage()
            showConfirmButton(onEvent)
        }
    }

    @Composable
    fun showGifErrorMessage() {
        Text(
            text = stringResource(R.string.gif_error_title),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style = LocalAppTypography.current.bold.large.copy(
                color = LocalAppColors.current.neutral.white,
                textAlign = TextAlign.Center
            )
        )
        Text(
            text = stringResource(R.string.gif_error_subtitle),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = LocalAppTypography.current.regular.small.copy(
                color = LocalAppColors.current.neutral.gray,
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * Full-screen error view. A cropped animated GIF fills the background. Over it sits a column
     * with a top row (back arrow and a centred image) and the bottom-actions panel, which the
     * equal spacers above and below centre in the remaining height.
     */
    @Composable
    fun showErrorState(onEvent: (LiveIntention) -> Unit) {
        // Coil needs an explicit GIF decoder to animate the drawable. The loader is built during
        // composition and passed to the painter below.
        val imageLoader = ImageLoader.Builder(LocalContext.current)
            .components {
                // Animated GIF decoding depends on the platform version
                if (Build.VERSION.SDK_INT >= 28) {
                    // android.graphics.ImageDecoder exists from API 28, so older devices fall back
                    // to Coil's GifDecoder.
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        Box(Modifier.fillMaxSize()) {
            Image(
                painter = rememberAsyncImagePainter(R.drawable.gif_live_error, imageLoader),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(Modifier) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f).padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_line_arrow_left),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp).composed {
                            // A tap sends back through the activity's OnBackPressedDispatcher, the
                            // same path as the system back action, and shows no ripple. If the
                            // fragment has no activity, the tap does nothing.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
                            )
                        },
                        tint = LocalAppColors.current.neutral.white
                    )
                    // Together with the spacer after the image, this splits the leftover row width
                    // equally, centring the image in the space right of the arrow.
                    Spacer(Modifier.weight(1f, true))
                    Image(
                        painter = painterResource(R.drawable.img_error_black_friday),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp)
                    )
                    Spacer(Modifier.weight(1f, true))
                }
                // This and the spacer below take equal weight, so the panel sits midway in the
                // height left under the top row.
                Spacer(Modifier.weight(1f, true))
                showBottomActions(onEvent)
                Spacer(Modifier.weight(1f, true))
            }
        }
    }

    /**
     * A state whose isFlagPosLive equals 1L gets PostLiveContent. Every other case, including a
     * null state, gets the player layout, with an empty video id, false flags and empty lists
     * standing in for missing values.
     */
    @Composable
    fun showContent(
        viewState: LiveViewState?,
        onEvent: (LiveIntention) -> Unit
    ) {
        if (viewState != null && viewState.isFlagPosLive == 1L) {
            PostLiveContent(viewState, onEvent)
        } else {
            // Cached on first composition. If the context is not a ComponentActivity, this is null
            // and the top bar is not shown.
            val activity = remember { context as? ComponentActivity }

            // Box children are drawn in order, so the player sits at the bottom, then the draw
            // card, the top bar and the product list on top.
            Box(Modifier.fillMaxSize().background(Color.Gray)) {
                showYouTubePlayer(viewState?.urlLive ?: "", onEvent)
                // Arguments are positional: isDrawCardExpanded becomes isDrawing,
                // isDrawIntentionCalled becomes isDrawConfirmed, and showDraw becomes
                // isDrawEnabled.
                showAnimatedPanel(
                    Modifier.align(Alignment.CenterEnd),
                    viewState?.drawModel,
                    viewState?.isDrawCardExpanded.orFalse(),
                    viewState?.isDrawClosed.orFalse(),
                    viewState?.isDrawIntentionCalled.orFalse(),
                    onEvent,
                    viewState?.showDraw.orFalse()
                )
                AnimatedVisibility(visible = true, modifier = Modifier.align(Alignment.TopCenter)) {
                    // LiveScreenContent gets the fragment, the cached activity, the current state
                    // and the event callback. Its invoke() is called with it as receiver inside
                    // the AnimatedVisibility scope.
                    activity?.let { with(LiveScreenContent(this@LiveScreen, it, viewState, onEvent)) { invoke() } }
                }
                // isEcommerceEnabled decides whether product cards show the wish-list icon and are
                // clickable, and skuListIntent is the list handed on to each card. showSnackbar
                // controls the added-to-wish-list toast, and liveTitle becomes the badge text.
                ProductListSection(
                    Modifier.align(Alignment.BottomCenter),
                    viewState?.moreOffersList,
                    viewState?.listLive ?: ArrayList(),
                    viewState?.showSnackbar.orFalse(),
                    viewState?.isEcommerceEnabled.orFalse(),
                    viewState?.skuListIntent ?: ArrayList(),
                    onEvent,
                    viewState?.liveTitle
                )
            }
        }
    }

    /**
     * Wraps showContent in a full-size column with its content centred vertically.
     */
    @Composable
    fun showScreenContent(
        viewState: LiveViewState?,
        onEvent: (LiveIntention) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            showContent(viewState, onEvent)
        }
    }

    /**
     * Pill-shaped badge 32dp high. The white 8dp dot is drawn at the start after 8dp of padding,
     * and the text starts 24dp in (8dp padding + 8dp dot + 8dp gap), so it never overlaps the dot.
     */
    @Composable
    fun showLiveBadge(text: String) {
        Box(
            modifier = Modifier
                .height(32.dp)
                .background(LocalAppColors.current.primary.main, RoundedCornerShape(16.dp))
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(
                Modifier
                    .padding(start = 8.dp)
                    .height(8.dp)
                    .width(8.dp)
                    .background(LocalAppColors.current.neutral.white, CircleShape)
                    .align(Alignment.CenterStart)
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 24.dp, end = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bold.small.copy(color = LocalAppColors.current.neutral.white)
            )
        }
    }

    /**
     * Hands a non-null state to ScreenStateHandler on every composition. It then draws either the
     * error view or the content, and the wish-list sheet on top while it is open.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun showScreen(
        viewState: LiveViewState?,
        action: (LiveIntention) -> Unit
    ) {
        val context = LocalContext.current

        if (viewState != null) {
            ScreenStateHandler.Render(this, viewState, {})
        }

        // This callback accepts every sheet value change, so drags and scrim taps are never
        // vetoed. It is rebuilt only when the action lambda's identity changes.
        val confirmValueChange = remember(action) { { _: ModalBottomSheetValue -> true } }
        // The sheet starts Expanded and skips the half-expanded state, so it is only ever fully
        // open or hidden.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true,
            confirmValueChange = confirmValueChange
        )
        LaunchedEffect(viewState != null && viewState.isFlagPosLive == 3L) {
        }
        // Keyed on isWishListOpen, so the sheet animates only when that value changes. A null
        // state counts as not open and hides it.
        LaunchedEffect(viewState?.isWishListOpen) {
            if (viewState?.isWishListOpen == true) sheetState.show() else sheetState.hide()
        }

        // errorGift takes precedence over everything else. Even with a post-live flag, the error
        // view is shown, while the wish-list sheet can still appear above it.
        if (viewState != null && viewState.errorGift) {
            showErrorState(action)
        } else {
            showScreenContent(viewState, action)
        }

        // The sheet is composed only while the cart is visible. It receives the products chosen
        // for the wish list, never the live's whole list.
        if (viewState != null && viewState.isWishListOpen) {
            WishListBottomSheet(this, sheetState, action, viewState.listLiveSelected, {})
        }
    }

    /**
     * Hosts a YouTubePlayerView in Compose. The view is tied to the current lifecycle owner,
     * released when it leaves the composition, and loads videoId once the player reports ready.
     */
    @Composable
    fun showYouTubePlayer(
        videoId: String,
        onEvent: (LiveIntention) -> Unit = {}
    ) {
        val context = LocalContext.current
        // The player view is remembered and the AndroidView factory runs once, so the ready
        // listener is added once and records the player. Once it is ready, the current videoId
        // is loaded, and a later videoId reloads the player. loadVideo starts at 0 seconds.
        val youTubePlayerView = remember { YouTubePlayerView(context) }
        val readyPlayer = remember { mutableStateOf<YouTubePlayer?>(null) }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Registers the view as an observer of the current lifecycle owner so it follows that
        // lifecycle. If the owner changes, it is re-registered on the new one.
        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.addObserver(youTubePlayerView)
            onDispose { lifecycleOwner.lifecycle.removeObserver(youTubePlayerView) }
        }
        // Keyed on the remembered view, so release runs only when this composable leaves the
        // composition, not on recomposition.
        DisposableEffect(youTubePlayerView) {
            onDispose { youTubePlayerView.release() }
        }
        AndroidView(factory = {
            youTubePlayerView.apply {
                addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        readyPlayer.value = youTubePlayer
                    }
                })
            }
        })
        // Restarts whenever either key changes. For example, if videoId is already set before the
        // player is ready, the first run finds null and does nothing. When onReady stores the
        // player, the effect runs again and loads that id.
        LaunchedEffect(readyPlayer.value, videoId) {
            readyPlayer.value?.loadVideo(videoId, 0f)
        }
    }

    /**
     * withGift receives the expanded flag. When collapsed, it shows a chevron and the gift icon.
     * When expanded, it shows the gift icon followed by the fixed title and the draw's content
     * text.
     */
    @Composable
    fun showDrawCardContent(
        withGift: Boolean,
        content: String
    ) {
        if (!withGift) {
            Icon(
                painter = painterResource(R.drawable.ic_line_chevron_left),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
                tint = LocalAppColors.current.neutral.white
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_line_gift),
            contentDescription = null,
            modifier = Modifier.padding(8.dp),
            tint = Color(0xFFFFD300)
        )
        if (withGift) {
            Column(Modifier.padding(start = 8.dp, top = 8.dp, end = 32.dp, bottom = 8.dp)) {
                Text(
                    text = stringResource(R.string.black_friday_draw_card_title),
                    style = LocalAppTypography.current.regular.medium.copy(color = LocalAppColors.current.neutral.white)
                )
                Text(
                    text = content,
                    style = LocalAppTypography.current.bold.medium.copy(color = Color(0xFFFFD300))
                )
            }
        }
    }

    /**
     * Replaces the draw card once the draw intention has been sent: a check icon and two fixed
     * texts, centred.
     */
    @Composable
    fun showDrawCardClickedContent() {
        Icon(
            painter = painterResource(R.drawable.icon_outline_check_circle_02),
            contentDescription = null,
            modifier = Modifier.size(44.dp).padding(horizontal = 8.dp),
            tint = Color(0xFF98E48B)
        )
        Column(
            modifier = Modifier.padding(top = 8.dp, end = 32.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.black_friday_draw_card_clicked_title),
                style = LocalAppTypography.current.regular.medium.copy(color = LocalAppColors.current.primary.light)
            )
            Text(
                text = stringResource(R.string.black_friday_draw_card_clicked_subtitle),
                style = LocalAppTypography.current.bold.medium.copy(
                    color = LocalAppColors.current.neutral.white,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    /**
     * Product card in the carousel. inWishlist is the wish-list feature flag, not whether this
     * product is in the list. The per-product choice comes from product.selected, and the wishlist
     * strings are passed on to ProductCardModifier.
     */
    @Composable
    fun showProductItem(
        product: BraleLioModel,
        inWishlist: Boolean,
        onEvent: (LiveIntention) -> Unit,
        wishlist: List<String>
    ) {
        Box(
            Modifier
                .fillMaxWidth(1f)
                .shadow(8.dp, RoundedCornerShape(8.dp), true, Color(0xFF54B4F9), Color(0xFF54B4F9))
        ) {
            Column(
                Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 8.dp)
                    .border(1.5.dp, Color(0xFF54B4F9), RoundedCornerShape(8.dp))
                    .background(Color(0xFF020F36), RoundedCornerShape(8.dp))
                    .composed {
                        // A tap runs the product's action (select it, or open its variations) with
                        // no indication; the wishlist shown makes the card clickable.
                        ProductCardModifier(product, onEvent, inWishlist, wishlist, this@LiveScreen)(this, currentComposer, 0)
                    }
            ) {
                Row(
                    Modifier
                        .background(Color.Blue, RectangleShape)
                        .sizeIn(minWidth = 296.dp)
                        .padding(vertical = 8.dp)
                ) {
                    Spacer(Modifier.size(16.dp))
                    AsyncImage(
                        model = product.productImage,
                        contentDescription = null,
                        modifier = Modifier
                            .size(72.dp)
                            .align(Alignment.CenterVertically)
                            .clip(RoundedCornerShape(4.dp)),
                        placeholder = painterResource(R.drawable.medium_shopping_box),
                        error = painterResource(R.drawable.medium_shopping_box)
                    )
                    Spacer(Modifier.size(16.dp))
                    Column(Modifier.padding(vertical = 16.dp).background(Color.Blue)) {
                        Text(
                            text = product.productTitle,
                            modifier = Modifier.sizeIn(maxWidth = 150.dp).padding(bottom = 8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.regular.medium.copy(color = AppTheme.colors.neutral.white)
                        )
                        // The original price is formatted by formatCurrency and inserted into a
                        // string resource, while the promotional price sits next to a separate
                        // label.
                        Text(
                            text = stringResource(
                                R.string.black_friday_product_original_value,
                                product.originalValue.formatCurrency()
                            ),
                            style = AppTheme.typography.regular.medium.copy(color = AppTheme.colors.neutral.gray)
                        )
                        Row {
                            Text(
                                text = stringResource(R.string.black_friday_product_promotional_value),
                                style = AppTheme.typography.regular.medium.copy(
                                    color = AppTheme.colors.neutral.gray,
                                    fontSize = 14.sp
                                )
                            )
                            Text(
                                text = product.promotionalValue.formatCurrency(),
                                style = AppTheme.typography.bold.small.copy(color = AppTheme.colors.neutral.white)
                            )
                        }
                    }
                    // Takes all leftover width, pushing the wish-list icon to the end of the row.
                    Spacer(Modifier.weight(1f, true))
                    // The icon appears only when the wishlist is shown. selected (added to the wish list) picks the
                    // confirm icon over the like icon.
                    if (inWishlist) {
                        val iconModifier = Modifier.padding(16.dp).align(Alignment.CenterVertically)
                        val icon = if (product.selected) {
                            painterResource(R.drawable.icon_button_confirm)
                        } else {
                            painterResource(R.drawable.icon_like_button)
                        }
                        Icon(
                            painter = icon,
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = AppTheme.colors.highlight.main
                        )
                    }
                }
            }
        }
    }

    /**
     * Draw card anchored at the end edge. It is visible only when a draw exists, has not been
     * closed and is enabled. It fades and expands from the end over 500 ms, and shrinks back
     * toward the end on exit. Only the start corners are rounded because it rests against the
     * edge.
     */
    @Composable
    fun showAnimatedPanel(
        modifier: Modifier,
        draw: LiveBlackFridayDrawModel?,
        isDrawing: Boolean,
        isDrawClosed: Boolean,
        isDrawConfirmed: Boolean,
        onEvent: (LiveIntention) -> Unit,
        isDrawEnabled: Boolean
    ) {
        val showDrawCard = draw != null && !isDrawClosed
        val scope = rememberCoroutineScope()
        LaunchedEffect(isDrawing) {
        }

        AnimatedVisibility(
            visible = showDrawCard && isDrawEnabled,
            modifier = modifier,
            enter = fadeIn(tween(500)) +
                expandHorizontally(tween(500, easing = FastOutLinearInEasing), expandFrom = Alignment.End),
            exit = fadeOut(tween(500, easing = FastOutLinearInEasing)) +
                shrinkHorizontally(tween(500, easing = FastOutLinearInEasing), shrinkTowards = Alignment.End)
        ) {
            Row(
                modifier = Modifier.background(
                    Color(0xFF020F36),
                    RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A confirmed draw wins over the collapsed or expanded card. The null fallback for
                // the title matters during the exit animation, when content is still drawn after
                // draw may have become null.
                if (isDrawConfirmed) {
                    showDrawCardClickedContent()
                } else {
                    showDrawCardContent(isDrawing, draw?.title ?: "")
                }
            }
        }
    }

    /**
     * Inline confirmation shown above the product row while showSnackbar is set, with a fixed
     * message and an OK label.
     */
    @Composable
    fun showAddedToWishListToast(onEvent: (LiveIntention) -> Unit) {
        Box(Modifier.padding(horizontal = 16.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .composed {
                        // A clickable with no action and no indication consumes taps on the toast,
                        // so they do not pass to the views beneath it.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {}
                        )
                    }
                    .clip(MaterialTheme.shapes.medium)
                    .background(Color(0xFF020F36)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.wish_list_added_item_toast),
                    modifier = Modifier.padding(16.dp),
                    color = Color.White
                )
                Spacer(Modifier.weight(1f, true))
                Text(
                    text = stringResource(R.string.ok),
                    modifier = Modifier.padding(end = 16.dp),
                    color = Color(0xFFCEE2FF),
                    textAlign = TextAlign.End
                )
            }
        }
    }

    /**
     * Retry button of the error view. It sends Load, the same intention onScreenStart uses, so the
     * screen data is requested again.
     */
    @Composable
    fun showConfirmButton(onEvent: (LiveIntention) -> Unit) {
        val text = stringResource(R.string.confirm_facial_picture_button)
        val modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp, bottom = 16.dp)
        val style = ColorToken.Background(Color(0xFFFFD300))
        // Remembered per onEvent instance, so ActionButton gets a new callback only when the event
        // lambda itself changes.
        val onClick: () -> Unit = remember(onEvent) { { onEvent(LiveIntention.Load) } }
        ActionButton(
            text = text,
            modifier = modifier,
            onClick = onClick,
            enabled = true,
            backgroundColor = style
        )
    }

    /**
     * Called on every composition of renderContent, so Render is sent each time. The state is then
     * read straight from viewModel.state for the branches below.
     */
    @Composable
    fun bindViewModel(viewModel: LiveViewModel) {
        viewModel.handleAction(LiveIntention.Render)

        if (viewModel.state.getArguments) {
            // GetArguments is always followed by UpdateGetArguments in the same pass, so the
            // arguments are read once.
            viewModel.handleAction(LiveIntention.GetArguments(this))
            viewModel.handleAction(LiveIntention.UpdateGetArguments())
        }

        // The lifecycle effect is composed only while the state holds a player. When that becomes
        // null, the effect leaves the composition and its observer is removed.
        val connection = viewModel.state.youTubePlayer
        if (connection != null) {
            LiveScreenLifecycleEffect({ viewModel.handleAction(it) }, connection)
        }

        // A new lambda is created on each pass, so effects keyed on action in showScreen see a new
        // key whenever bindViewModel recomposes.
        showScreen(viewState = viewModel.state) { viewModel.handleAction(it) }
    }

}
