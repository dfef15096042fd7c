/*
 * Shows a gift card's artwork, balance and code above an offers panel, as a screen built on the
 * base permission screen. The base class drives the lifecycle: createViewModel wires a Koin view
 * model to an injected Navigator, onViewModelReady passes in the barcode argument and may request
 * a consult, and renderContent draws from the view model's state. Rendering runs from ShowScreen
 * through ShowLoadState to ShowMainContent, which splits into the card layout and the offers
 * header. Every user action goes back to the view model as a GiftCardAction through handleAction.
 * The card parts show shimmer placeholders until a card with a non-negative balance is present.
 */
package br.com.garnovel.feature_my_account.gift_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import divider.AppDivider
import app.format.asCurrency
import giftcard.GiftCardState
import app.userbar.Header
import app.image.NetworkImage
import app.ui.button2.LinkButton
import app.nav.callbacks.Navigator
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.shimmer.shimmerModifier
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * The composables below keep no state of their own. They read the view model's state or the values
 * passed down to them, so what they draw follows whatever handleAction leaves in that state.
 */
class GiftCardScreen : BasePermissionScreen<GiftCardViewModel>() {

    /**
     * Draws only the top bar, with a back arrow and no close button. The back click goes through
     * the activity's OnBackPressedDispatcher, so registered back callbacks run before the default
     * handling, and nothing happens while activity is null.
     */
    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(id = R.string.gift_card),
            showClose = false,
            showBack = true,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    override fun renderContent(viewModel: GiftCardViewModel) {
        ShowScreen(viewModel = viewModel)
    }

    @Composable
    override fun createViewModel(): GiftCardViewModel {
        // The inject delegate is lazy, so the Navigator is created when the next line reads it,
        // with this screen passed as its parameter. It is stored on the view model before the view
        // model is returned.
        val viewModel = koinViewModel<GiftCardViewModel>()
        val navigation: Navigator by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: GiftCardViewModel) {
        // The barcode argument is dispatched first because the check below reads state.barcode. A
        // consult is requested only when a barcode exists and no card is loaded yet, so a view
        // model that already holds a card is not queried again.
        viewModel.handleAction(
            GiftCardAction.GetArgumentBarcode(this)
        )

        val state = viewModel.state
        if (state.barcode.isNotEmpty() && state.cardModel == null) {
            viewModel.handleAction(
                GiftCardAction.ConsultGiftCard
            )
        }
    }

    @Composable
    fun ShowScreen(
        viewModel: GiftCardViewModel
    ) {
        ShowLoadState(
            state = viewModel.state,
            onAction = viewModel::handleAction
        )
    }

    @Composable
    fun ShowLoadState(
        state: GiftCardState?,
        onAction: (GiftCardAction) -> Unit
    ) {
        // A null state has no error either, so it takes the main-content path and renders
        // placeholders. Only a non-null error replaces the whole content with the generic sheet,
        // whose single action leaves the screen through back.
        if (state?.error == null) {
            ShowMainContent(
                state = state,
                onAction = onAction
            )
        } else {
            showGenericSheet(
                description = state.error?.message,
                primaryAction = {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                },
                showBackButton = true
            )
        }
    }

    @Composable
    fun ShowMainContent(
        state: GiftCardState?,
        onAction: (GiftCardAction) -> Unit
    ) {
        // With no card loaded the balance defaults to 0.0, so hasBalance is true and the offers
        // button and questions link are active. Only a loaded negative balance, such as -5.0,
        // turns them off. The card composables differ: they default to -1.0 and treat a missing
        // card as not loaded.
        val balance = state?.cardModel?.balance ?: 0.0
        val hasBalance = balance >= 0.0

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null state is replaced by a default GiftCardState so the card always renders, in
            // its placeholder form.
            ShowCardLayout(state = state ?: GiftCardState())

            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                ShowGiftCardHeader(
                    enabled = hasBalance,
                    onAction = onAction
                )

                if (hasBalance) {
                    // The resolved title is captured here and sent inside the action, so the
                    // question screen receives the same localized text the link shows.
                    val questionsTitle = stringResource(id = R.string.consult_gift_card_questions)
                    LinkButton(
                        modifier = Modifier.padding(top = 16.dp),
                        text = questionsTitle,
                        onClick = {
                            onAction(GiftCardAction.NavigateToQuestion(questionsTitle))
                        }
                    )
                }
            }
        }
    }

    @Composable
    fun ShowGiftCardHeader(
        enabled: Boolean,
        onAction: (GiftCardAction) -> Unit
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the image
        // box below, with fillMaxHeight, matches the height of the offers column. Clip and border
        // use the same 8dp corner shape so the rounded edges line up.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColorsLocal.LocalAppColors.current.neutral.white)
                .border(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.light, RoundedCornerShape(8.dp))
        ) {
            Box(
                modifier = Modifier.fillMaxHeight()
            ) {
                // ContentScale.None draws the image at its own size, aligned inside its bounds,
                // instead of scaling it to the row height.
                Image(
                    painter = painterResource(id = R.drawable.img_gift_card),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight(),
                    contentScale = ContentScale.None
                )
            }

            ShowBestOffers(
                enabled = enabled,
                onAction = onAction
            )
        }
    }

    @Composable
    fun ShowBestOffers(
        enabled: Boolean,
        onAction: (GiftCardAction) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColorsLocal.LocalAppColors.current.neutral.white)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_outline_partners),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = AppColorsLocal.LocalAppColors.current.primary.main
                )

                Text(
                    text = stringResource(id = R.string.consult_gift_best_offers_title),
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                    )
                )
            }

            Text(
                text = stringResource(id = R.string.consult_gift_best_offers_text),
                style = AppTypographyLocal.LocalAppTypography.current.regular.medium.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                ),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )

            // One tap dispatches two actions in sequence, OpenTopOffers and then NavigateToHelp.
            // The button's enabled flag is the hasBalance value computed in ShowMainContent.
            ActionButton(
                text = stringResource(id = R.string.consult_gift_card_see_offers),
                modifier = Modifier.padding(16.dp),
                onClick = {
                    onAction(GiftCardAction.OpenTopOffers)
                    onAction(GiftCardAction.NavigateToHelp)
                },
                enabled = enabled,
            )
        }
    }

    @Composable
    fun ShowBalance() {
        // Draws only an icon and a label. The amount itself comes from ShowCardCode, which
        // ShowCardDetails places directly after this row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_money),
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp),
                tint = AppColorsLocal.LocalAppColors.current.neutral.gray1
            )
            Text(
                text = stringResource(id = R.string.consult_gift_card_current_balance),
                style = AppTypographyLocal.LocalAppTypography.current.regular.large.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                )
            )
        }
    }

    @Composable
    fun ShowCardLayout(
        state: GiftCardState
    ) {
        // A Box draws its children in order, so the 110dp band in the primary dark color sits
        // behind the card. The card holds a 200dp artwork area plus the rows below it, so it
        // extends well past the band's lower edge.
        Box {
            Box(
                modifier = Modifier
                    .background(AppColorsLocal.LocalAppColors.current.primary.dark, RectangleShape)
                    .fillMaxWidth()
                    .height(110.dp)
                    .align(Alignment.TopCenter)
            )

            Box(
                modifier = Modifier.padding(16.dp)
            ) {
                ShowCardDetails(state = state)
            }
        }
    }

    @Composable
    fun ShowCardCode(
        state: GiftCardState
    ) {
        val cardModel = state.cardModel
        // A missing card maps to -1.0, so hasBalance is false, both texts stay empty and the
        // shimmer is on. A loaded card with balance 0.0 counts as loaded and shows its formatted
        // amount.
        val hasBalance = (cardModel?.balance ?: -1.0) >= 0.0
        val balance = if (hasBalance) cardModel?.balance?.asCurrency() ?: "" else ""

        // While the text is an empty string, the minimum widths of 88dp here and 176dp on the code
        // text give the shimmer placeholder a visible size.
        Text(
            text = balance,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.headline.copy(
                color = AppColorsLocal.LocalAppColors.current.secondary.main
            ),
            modifier = Modifier
                .defaultMinSize(minWidth = 88.dp)
                .padding(bottom = 24.dp)
                .shimmerModifier(!hasBalance)
        )

        AppDivider(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
        )

        Text(
            modifier = Modifier
                .defaultMinSize(minWidth = 176.dp)
                .shimmerModifier(!hasBalance),
            text = if (hasBalance) {
                // The card code fills the format argument of the string resource. A loaded card
                // whose code is null gets an empty argument.
                stringResource(
                    id = R.string.consult_gift_card_code,
                    cardModel?.code ?: ""
                )
            } else {
                ""
            },
            style = AppTypographyLocal.LocalAppTypography.current.regular.small.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.gray2
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(16.dp))
    }

    @Composable
    fun ShowCardDetails(
        state: GiftCardState
    ) {
        val cardModel = state.cardModel
        // Uses the same -1.0 default as ShowCardCode, so the artwork area shimmers until a card is
        // loaded.
        val hasBalance = (cardModel?.balance ?: -1.0) >= 0.0

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppColorsLocal.LocalAppColors.current.neutral.white)
                .border(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.light, RoundedCornerShape(8.dp))
                .padding(start = 8.dp, top = 8.dp, end = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 200dp area uses 16dp top corners and 8dp bottom corners in the primary light
            // color. That color shows wherever the image leaves the area uncovered.
            Box(
                modifier = Modifier
                    .background(
                        AppColorsLocal.LocalAppColors.current.primary.light,
                        RoundedCornerShape(16.dp, 16.dp, 8.dp, 8.dp)
                    )
                    .height(200.dp)
                    .shimmerModifier(!hasBalance)
            ) {
                // The 8dp bottom padding is applied before the clip, so the clipped image sits
                // above a strip of the light background.
                Box(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                ) {
                    // Without a card the url is an empty string. The fallback image below is drawn
                    // after this one in the same Box, so it lies on top of whatever NetworkImage
                    // displays.
                    NetworkImage(
                        url = cardModel?.url ?: "",
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )

                    // Loaded card without its own artwork falls back to the default image
                    if (hasBalance && cardModel?.url.isNullOrEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.img_gift_card_default),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

            // Separates the artwork area from the balance label and the code section.
            Spacer(modifier = Modifier.height(16.dp))

            ShowBalance()

            ShowCardCode(state = state)
        }
    }
}
