/*
 * Renders order summary cards and a reject-order panel with Jetpack Compose, taking colors from
 * the LocalAppColors and AppTheme composition locals. orderCard draws a date header above a row
 * holding product images, a title and a status line, and reports its orderNumber through onClick
 * when tapped. The number of image URLs picks both the image area and the title: two or more go to
 * productThumbnails as a grid with a count title, and fewer show one AsyncImage with productName.
 * orderSection reuses the card's rounded dark frame, without a click handler, to hold the
 * refuse-order prompt.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import app.orders.OrderStatus
import theme.AppTheme
import theme.LocalAppColors

/**
 * Builds one order card; date and the status label are shown as given, while productName appears
 * only when productList has fewer than two URLs.
 */
@Composable
fun orderCard(
    modifier: Modifier = Modifier, date: String,
    productName: String,
    situation: OrderStatus,
    productList: List<String>,
    orderNumber: String,
    onClick: (String) -> Unit
) {
    val colors = LocalAppColors.current
    // The Box paints the darkest rounded background, and the Surface's 8dp bottom padding leaves
    // that background showing as a dark band under the card's white content.
    Box(modifier = modifier
        .widthIn(max = 280.dp)
        .background(colors.primary.darkest, shape = RoundedCornerShape(16.dp))
        // click without ripple indication
        .composed {
            // The interaction source is remembered inside composed so each card keeps one instance
            // across recompositions, and the callback receives orderNumber rather than any list
            // position.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick(orderNumber) }
        }
    ) {
        Surface(
            modifier = Modifier.padding(bottom = 8.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.5.dp, colors.primary.darkest),
            elevation = 0.dp,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    date,
                    Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.primary.light)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = AppTheme.typography.regular.small.copy(color = AppTheme.colors.neutral.darkest)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.neutral.lightest)
                        .heightIn(min = 120.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(16.dp))
                    // With one URL the image loads at 80dp. With an empty list firstOrNull passes
                    // null as the model, and the box drawable set as both placeholder and error
                    // painter stands in for the photo.
                    if (productList.size >= 2) {
                        productThumbnails(productList)
                    } else {
                        AsyncImage(
                            model = productList.firstOrNull(),
                            contentDescription = null,
                            modifier = Modifier.size(80.dp),
                            placeholder = painterResource(R.drawable.medium_shopping_box),
                            error = painterResource(R.drawable.medium_shopping_box),
                        )
                    }
                    // weight(1f) gives the text column only the width left between the image and
                    // the trailing 16dp spacer, so long titles wrap and then ellipsize instead of
                    // pushing the spacer off the card.
                    Column(modifier = Modifier.weight(1f)) {
                        // With three URLs, for example, the title becomes the products_number
                        // string formatted with 3 instead of productName, and it is limited to two
                        // lines.
                        Text(
                            text = if (productList.size < 2) productName
                            else stringResource(R.string.products_number, productList.size),
                            modifier = Modifier.padding(horizontal = 12.dp),
                            style = AppTheme.typography.semiBold.size14.copy(color = AppTheme.colors.neutral.dark),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Row(
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Cancelled orders get the error color here and in the label below;
                            // the same condition is repeated in both places, so a change to the
                            // rule has to be made twice to stay consistent.
                            Icon(
                                painter = painterResource(situation.iconRes),
                                contentDescription = null,
                                tint = if (situation == OrderStatus.Cancelled) AppTheme.colors.error.main
                                else AppTheme.colors.neutral.darkest
                            )
                            Text(
                                text = stringResource(situation.labelRes),
                                modifier = Modifier.padding(start = 10.dp),
                                style = AppTheme.typography.bold.small.copy(
                                    color = if (situation == OrderStatus.Cancelled) AppTheme.colors.error.main
                                    else AppTheme.colors.neutral.darkest
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    Spacer(Modifier.width(16.dp))
                }
            }
        }
    }
}

@Composable
fun productCarousel(){
    LazyRow{
        item {
            Spacer(modifier = Modifier.width(16.dp))
        }
        items(
            count = 2){
            Spacer(modifier = Modifier.width(8.dp))
        }
        item {
            Spacer(modifier = Modifier.width(16.dp))
        }

    }
}

/**
 * Shows product images in a fixed 80dp square grid inside a bordered Surface.
 */
@Composable
fun productThumbnails(products: List<String>) {
    val colors = LocalAppColors.current
    // For three or more URLs, Adaptive(39dp) in the 80dp grid with 1dp spacing gives (80+1)/(39+1)
    // = 2 columns, so four images fill 39+1+39 = 79dp as a 2x2 block, and any further images need
    // scrolling.
    val size = if (products.size <= 2) 80.dp else 39.dp
    Surface(
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, colors.primary.darkest),
        elevation = 0.dp,
    ) {
        // The darkest background shows through the 1dp spacing, so the gaps read as thin lines
        // between images.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(size),
            modifier = Modifier
                .size(80.dp)
                .background(LocalAppColors.current.primary.darkest),
            verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterHorizontally)
        ) {
            // ContentScale.Fit keeps each whole image inside its cell, so images whose aspect
            // ratio differs leave empty bands.
            items(products) { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(size),
                )
            }
        }
    }
}

/**
 * Lays out the prompt in the same 280dp-wide frame and padding as orderCard, but without a click
 * handler or ripple setup.
 */
@Composable
fun orderSection(modifier: Modifier = Modifier){
    val colors = LocalAppColors.current
    Box(modifier = modifier
        .widthIn(max = 280.dp)
        .background(colors.primary.darkest, shape = RoundedCornerShape(16.dp))
    ) {
        Surface(
            modifier = Modifier.padding(bottom = 8.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.5.dp, colors.primary.darkest),
        ) {

            Column {
                // The 15dp padding on every side sets the icon apart from the text below it.
                Icon(
                    painter = painterResource(id = R.drawable.filter),
                    contentDescription = null,
                    tint = AppTheme.colors.tertiary.medium,
                    modifier = Modifier.padding(vertical = 15.dp, horizontal = 15.dp)
                )
                Text("Reject an order", style = AppTheme.typography.bold.label, color = AppTheme.colors.neutral.paper)
                Text(
                    "Once you refuse an order, it will be moved to your store's trash",
                    color = AppTheme.colors.neutral.lightest
                )
                // The prompt text and connectedButton sit side by side in this Row, and
                // connectedButton receives the start and end labels along with their click
                // lambdas.
                Row {
                    Text("Refuse order")
                    connectedButton(
                        startButtonLabel = "No",
                        endButtonLabel = "Yes",
                        onStartButtonClick = {},
                        onEndButtonClick = {}
                    )
                }
            }
        }
    }
}
