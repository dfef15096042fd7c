/*
 * Builds a product rating form whose state lives in RatingViewModel's ProductRatingViewState.
 * Every input goes back as a ProductRatingAction through one dispatch callback. createViewModel
 * gets the view model from Koin and attaches a navigator, onViewModelReady dispatches GetArguments
 * with this screen, and renderContent composes the header, the content and the dialogs. Sections
 * are drawn by invoking helper objects built with this screen, the state and the callback. The
 * gallery picker is a private contract whose launcher is handed to the view model, and a picked
 * picture comes back through PictureSelectedCallback.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.forms.CharLimitTextField
import app.nav.callbacks.Navigator
import app.permission.BasePermissionScreen
import app.rating.Rating
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import app.userbar.Header
import base.ScreenStateHandler
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import product.rating.ProductRatingViewState

/**
 * Rating of a purchased product: stars, a title, a description and an optional picture from the
 * gallery, sent as one rating.
 */
class ProductRatingScreen : BasePermissionScreen<RatingViewModel>() {

    /**
     * Opens the gallery for one picture; the result is its uri, or null when nothing was picked.
     */
    private object GalleryPictureContract : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent =
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

        /**
         * A uri is returned only with RESULT_OK; a cancel or a result without data gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            intent?.data?.takeIf { resultCode == Activity.RESULT_OK }
    }

    @Composable
    override fun createViewModel(): RatingViewModel {
        val viewModel = koinViewModel<RatingViewModel>()
        // The navigation gets this screen as its parameter; a sent rating opens the success screen
        // through it.
        val navigation: Navigator by inject { parametersOf(this@ProductRatingScreen) }
        // The navigation is attached before the view model is returned, so it is in place before
        // any action is dispatched.
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: RatingViewModel) {
        // Hands this screen to the view model as soon as the view model is ready.
        viewModel.dispatch(ProductRatingAction.GetArguments(this))
    }

    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: RatingViewModel) {
        // Remembered per view model, so the same callback object is kept across recompositions,
        // and every child keyed on it with remember keeps its own callback too.
        val callback: (ProductRatingAction) -> Unit = remember(viewModel) { RatingViewModelDispatchReference(viewModel) }
        val state = viewModel.state

        // The gallery launcher lives in the state, so the picture section and the sheet can open
        // the gallery again.
        val launcher = rememberLauncherForActivityResult(GalleryPictureContract, PictureSelectedCallback(callback, this))
        // Keyed on the launcher, so the view model receives it once, and again only if a new
        // launcher is registered.
        LaunchedEffect(launcher) {
            callback(ProductRatingAction.ChangeGalleryResultLauncher(launcher))
        }

        Column(modifier = Modifier.fillMaxSize()) {
            Header(
                title = stringResource(R.string.product_rating_card_title),
                showClose = false,
                onBackClick = { findNavController().navigateUp() }
            )
            // The content sits below the header inside the full-size column.
            ProductRatingContentRestart(this@ProductRatingScreen, state, callback)()
        }
        // Dialogs are composed outside the column, after the header and content.
        ProductRatingDialogsRestart(this, state, callback)()
    }

    @Composable
    fun ProductRatingContent(state: ProductRatingViewState?, callback: (ProductRatingAction) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Order on screen: the stars and text fields, then the picture section, then the
            // submit button.
            ProductRatingContentBody(state, this@ProductRatingScreen, callback)()
            ProductPictureSectionRestart(this@ProductRatingScreen, state, callback)()
            RatingActionButtonsRestart(this@ProductRatingScreen, callback)()
        }
    }

    /**
     * The error of a failed rating and the loading of a running one.
     */
    @Composable
    fun ProductRatingDialogs(state: ProductRatingViewState?, callback: (ProductRatingAction) -> Unit) {
        // A null state shows no dialog.
        state?.let { ScreenStateHandler.HandleState(this, it) }
    }

    /**
     * The stars; each change goes to the view model as the new rating.
     */
    @Composable
    fun RatingBarSection(callback: (ProductRatingAction) -> Unit) {
        // The stars keep their own value, starting at 0, and do not read it back from the state;
        // it resets to 0 if this section leaves the composition.
        var value by remember { mutableStateOf(0f) }
        val onChange = remember(callback) { RatingChangeCallback(callback) }
        Rating(
            value = value,
            size = 40.dp,
            spacing = 8.dp,
            showHints = true,
            onValueChange = {
                value = it
                onChange(it)
            }
        )
    }

    @Composable
    fun RatingFields(state: ProductRatingViewState?, callback: (ProductRatingAction) -> Unit) {
        // The title is capped at 50 characters and the description, below it, at 500.
        CharLimitTextField(
            value = state?.title.orEmpty(),
            onValueChange = remember(callback) { TitleChangeCallback(callback) },
            hint = stringResource(R.string.title),
            maxLength = 50
        )
        Spacer(modifier = Modifier.height(16.dp))
        CharLimitTextField(
            value = state?.description.orEmpty(),
            onValueChange = remember(callback) { DescriptionChangeCallback(callback) },
            hint = stringResource(R.string.product_rating_card_subtitle),
            maxLength = 500,
            capitalizeSentences = true
        )
    }

    /**
     * The attached picture, or a frame that opens the gallery. Once a picture is attached, a tap
     * shows it in full and the edit link offers to replace or delete it.
     */
    @Composable
    fun ProductPictureSection(state: ProductRatingViewState?, callback: (ProductRatingAction) -> Unit) {
        val frameColor = AppColorsLocal.current.primary.light
        // An empty value means no picture is attached and decides which branch below is drawn.
        val picture = state?.productImageValue.orEmpty()
        Spacer(modifier = Modifier.height(24.dp))
        // The frame is drawn behind the box with a 3-pixel stroke in the light primary color, and
        // ClickableRatingModifier wraps the whole modifier chain.
        Box(
            modifier = ClickableRatingModifier(callback, this)(
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(120.dp)
                    .drawBehind(RatingBackgroundDraw(frameColor, Stroke(width = 3f)))
            ),
            contentAlignment = Alignment.Center
        ) {
            // Both branches use the same tap action, which receives the state and so can act on
            // whether a picture exists.
            if (picture.isEmpty()) {
                Image(
                    painter = painterResource(R.drawable.icon_outline_camera),
                    contentDescription = stringResource(R.string.rating_bottom_sheet_button_add_photo_title),
                    modifier = Modifier.clickable(onClick = ProductPictureTapAction(state, callback, this@ProductRatingScreen))
                )
            } else {
                // Coil loads the picture from its stored string, inset 8dp inside the frame.
                AsyncImage(
                    model = picture,
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = ProductPictureTapAction(state, callback, this@ProductRatingScreen))
                        .fillMaxSize()
                        .padding(8.dp)
                )
            }
        }
        // A caption under the frame, in small gray text.
        Text(
            text = stringResource(R.string.rating_bottom_sheet_title),
            modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.regular.size12.copy(color = AppColorsLocal.current.neutral.gray2)
        )
    }

    @Composable
    fun RatingActionButtons(callback: (ProductRatingAction) -> Unit) {
        // The submit callback is remembered per callback, so the button keeps the same click
        // handler across recompositions.
        ActionButton(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.product_rating_card_button_text),
            onClick = remember(callback) { SubmitRatingCallback(callback) }
        )
    }
}
