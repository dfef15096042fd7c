/*
 * Renders a wish-list modal bottom sheet for the live screen. It has a header with a close icon,
 * then either a list of favorited products or an empty-state message, then footer buttons.
 * WishListBottomSheet hosts WishListBody, which stacks WishListHeader, one ProductCard per
 * BraleLioModel and FooterButtons. No composable here keeps list state: every user action goes
 * upward as a LiveIntention through one callback passed down from the sheet. The shown list
 * therefore changes only when the caller recomposes with new favorites, and the caller's
 * ModalBottomSheetState decides visibility.
 */
package app.variation

import app.live.BraleLioModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.garnovel.feature_my_account.live.LiveIntention
import br.com.garnovel.feature_my_account.live.LiveScreen
import com.artech.eaplic.garnovel.R
import app.theme.ColorToken
import app.util.formatCurrency
import coil.compose.AsyncImage
import app.ui.button2.TextButton
import app.theme2.AppTheme
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton

/**
 * Draws two stacked buttons that only emit intentions, and neither hides the sheet itself. The
 * back button sends LiveEventShowPaywall alone. The cart button sends ShowGoToCartDialog for the
 * given screen first and LiveEventShowPaywall second, so a handler receives the dialog request
 * before the paywall event.
 */
@Composable
fun FooterButtons(
    availableProductWishList: Boolean,
    liveScreen: LiveScreen,
    onIntention: (LiveIntention) -> Unit,
) {
    TextButton(
        text = stringResource(R.string.wish_list_back_to_live_button),
        onClick = {
            onIntention(LiveIntention.LiveEventShowPaywall)
        },
        modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
        color = ColorToken.Background(Color(0xFFFFD300)),
    )
    // WishListBody passes items.isNotEmpty() as availableProductWishList, so with an empty list
    // this button stays visible but disabled.
    ActionButton(
        modifier = Modifier.padding(horizontal = 32.dp).padding(top = 16.dp, bottom = 24.dp),
        text = stringResource(R.string.wish_list_go_to_cart_button),
        enabled = availableProductWishList,
        onClick = {
            onIntention(
                LiveIntention.ShowGoToCartDialog(
                    liveScreen = liveScreen,
                )
            )
            onIntention(LiveIntention.LiveEventShowPaywall)
        },
        color = Color(0xFF020F36),
        backgroundColor = ColorToken.Background(Color(0xFFFFD300)),
    )
}

/**
 * Puts the favorite icon and title at the start and the close icon at the end. Tapping close sends
 * LiveEventShowPaywall and only then calls onDismiss, so the intention reaches the handler before
 * the dismiss callback runs.
 */
@Composable
fun WishListHeader(
    onDismiss: () -> Unit,
    onIntention: (LiveIntention) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_line_favorite),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = LocalAppColors.current.one.tone1,
        )
        Text(
            text = stringResource(R.string.wish_list_title),
            style = LocalAppTypography.current.bold.size18.copy(color = LocalAppColors.current.neutral.gray1),
            modifier = Modifier.padding(start = 8.dp),
        )
        Spacer(modifier = Modifier.weight(1f))
        // composed gives the modifier a composable scope so remember can be called. Each icon then
        // keeps its own MutableInteractionSource across recompositions.
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(end = 8.dp)
                .composed {
                    // Clickable without ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onIntention(LiveIntention.LiveEventShowPaywall)
                            onDismiss()
                        },
                    )
                },
            tint = LocalAppColors.current.neutral.gray1,
        )
    }
}

/**
 * Wraps WishListBody in a modal sheet whose content slot is empty. Showing and hiding depend
 * entirely on bottomSheetState. action becomes the body's intention callback, and
 * postPageClickEvent becomes its onDismiss, so it runs when the close icon is tapped, after
 * LiveEventShowPaywall.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WishListBottomSheet(
    screen: LiveScreen,
    bottomSheetState: ModalBottomSheetState,
    action: (LiveIntention) -> Unit,
    listFavorites: List<BraleLioModel>,
    postPageClickEvent: () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = {
            WishListBody(
                onSuccess = action,
                items = listFavorites,
                liveScreen = screen,
                onDismiss = postPageClickEvent,
            )
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(8.dp),
        content = {},
    )
}

/**
 * Shows one product row with a thumbnail, the name, price strings the caller has already
 * formatted, and a delete icon that runs onClick. The default onClick is empty, so a card built
 * without a handler has a delete icon that does nothing.
 */
@Composable
fun ProductCard(
    productName: String,
    originalPrice: String,
    promotionalPrice: String,
    sku: String,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.background(Color.White, RectangleShape),
    ) {
        // The sku string goes to Coil as the image model. The same box drawable is shown while
        // loading and again if loading fails.
        AsyncImage(
            model = sku,
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .alignByBaseline()
                .clip(RoundedCornerShape(4.dp)),
            placeholder = painterResource(id = R.drawable.medium_shopping_box),
            error = painterResource(id = R.drawable.medium_shopping_box),
        )
        Spacer(modifier = Modifier.size(16.dp))
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .background(Color.White),
        ) {
            // Names are kept to one line no wider than 150 dp and end in an ellipsis when they are
            // longer.
            Text(
                text = productName,
                modifier = Modifier.sizeIn(maxWidth = 150.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.regular.size16.copy(color = AppTheme.colors.neutral.gray1),
            )
            Text(
                text = stringResource(R.string.black_friday_product_original_value, originalPrice),
                style = AppTheme.typography.regular.size16.copy(color = AppTheme.colors.neutral.gray2),
            )
            Row {
                // Keeps the other attributes of the size16 style but sets the font size to 14 sp.
                Text(
                    text = stringResource(R.string.black_friday_product_promotional_value),
                    style = AppTheme.typography.regular.size16.copy(
                        color = AppTheme.colors.neutral.gray2,
                        fontSize = 14.sp,
                    ),
                )
                Text(
                    text = promotionalPrice,
                    style = AppTheme.typography.bold.size12.copy(color = AppTheme.colors.neutral.gray1),
                )
            }
        }
        // The weighted spacer takes all remaining row width, which pushes the delete icon to the
        // end of the row.
        Spacer(
            modifier = Modifier.weight(1f),
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_line_delete),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .alignByBaseline()
                .composed {
                    // Clickable without ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick,
                    )
                },
            tint = AppTheme.colors.one.tone1,
        )
    }
}

/**
 * Fills 80 percent of the available height and chooses between the empty message and the product
 * list. The header and footer are always drawn.
 */
@Composable
fun WishListBody(
    onSuccess: (LiveIntention) -> Unit,
    items: List<BraleLioModel>,
    liveScreen: LiveScreen,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(0.8f)
            .background(Color(0xFF020F36)),
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {
        WishListHeader(
            onDismiss = onDismiss,
            onIntention = onSuccess,
        )
        if (items.isEmpty()) {
            // With no items, two spacers of equal weight split the free height, so the empty-state
            // text sits centered between the header and the footer.
            Spacer(modifier = Modifier.weight(0.5f))
            Text(
                text = stringResource(R.string.wish_list_empty_text),
                style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2),
                modifier = Modifier
                    .padding(start = 64.dp, top = 24.dp, end = 64.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.weight(0.5f))
        } else {
            // Weight 1f gives the list all the height left after the header and footer. A long
            // list then scrolls inside this space instead of pushing the footer off the sheet.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .weight(1f),
            ) {
                // Each card removes only its own item by sending RemoveItemSelected(item). The list
                // shown here changes only when the caller passes new items.
                items(items) { item ->
                    ProductCard(
                        productName = item.productTitle,
                        originalPrice = item.originalValue.formatCurrency(),
                        promotionalPrice = item.promotionalValue.formatCurrency(),
                        sku = item.sku,
                        onClick = {
                            onSuccess(LiveIntention.RemoveItemSelected(item))
                        },
                    )
                }
            }
        }
        FooterButtons(
            availableProductWishList = items.isNotEmpty(),
            liveScreen = liveScreen,
            onIntention = onSuccess,
        )
    }
}
