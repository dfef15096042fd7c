/*
 * Renders the onboarding screen for one product type. ServiceContent is the entry point: it places
 * a scrollable ServiceCard above a divider and the action buttons. ServiceCard stacks an image,
 * the ServiceDetails header and benefit list, and the ServicePrice box, and hands the same
 * ProductType down unchanged to each of them. Every branch names MULTI_INSURANCE and PREMIUM_TRUCK
 * and sends all other product types to the premium warranty image, strings and icons. Colors and
 * text styles are read from the LocalAppColors and LocalAppTypography composition locals, and the
 * only state kept is the scroll position remembered in ServiceContent.
 */
package app.services2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme2.ExtraBoldTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.theme2.RegularTypography
import app.ui3.ActionButton
import app.layout.AppColumn
import com.artech.eaplic.garnovel.R
import insurance.query.ProductType

/**
 * Individual benefit item with checkmark icon and either a plain or an annotated text.
 */
@Composable
private fun BenefitItem(
    description: String? = null,
    title: AnnotatedString? = null,
) {
    // Rows have bottom padding but no top padding, so consecutive benefit items end up 16.dp
    // apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null contentDescription marks the check icon as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.icon_solid_check_circle_02),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
        )
        // Both texts render if both arguments are set, and only the icon renders if neither is;
        // callers here always pass exactly one.
        if (description != null) {
            Text(
                text = description,
                style = LocalAppTypography.current.regular.label.copy(
                    color = LocalAppColors.current.neutral.text,
                ),
            )
        }
        // An AnnotatedString lets parts of the line carry their own SpanStyle on top of the label
        // style below, as the Premium Truck third item does.
        if (title != null) {
            Text(
                text = title,
                style = LocalAppTypography.current.regular.label.copy(
                    color = LocalAppColors.current.neutral.text,
                ),
            )
        }
    }
}

/**
 * Service details section with benefits for the selected product.
 */
@Composable
private fun ServiceDetails(
    serviceType: ProductType,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Any product type other than the two named falls to the generic reward icon.
        Icon(
            painter = when (serviceType) {
                ProductType.MULTI_INSURANCE -> painterResource(id = R.drawable.icon_outline_shield_multiple)
                ProductType.PREMIUM_TRUCK -> painterResource(id = R.drawable.icon_outline_truck_reward)
                else -> painterResource(id = R.drawable.icon_outline_reward)
            },
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = LocalAppColors.current.primary.accent,
        )

        // The title uses the same three-way mapping as the icon; for example, PREMIUM_TRUCK
        // resolves to premium_truck_onboarding_title.
        val text = when (serviceType) {
            ProductType.MULTI_INSURANCE -> stringResource(id = R.string.multi_insurance_screen_title)
            ProductType.PREMIUM_TRUCK -> stringResource(id = R.string.premium_truck_onboarding_title)
            else -> stringResource(id = R.string.service_product_available_premium_warranty_title)
        }

        Text(
            text = text,
            style = LocalAppTypography.current.extraBold.title.copy(
                color = LocalAppColors.current.primary.accent,
            ),
        )
    }

    // These items are emitted after the header Row, straight into the caller's Column, so they
    // stack below it rather than beside it.
    BenefitItem(
        description = when (serviceType) {
            ProductType.MULTI_INSURANCE -> stringResource(id = R.string.service_product_available_multi_insurance_first_item)
            ProductType.PREMIUM_TRUCK -> stringResource(id = R.string.premium_truck_onboarding_first_information)
            else -> stringResource(id = R.string.service_product_available_premium_warranty_first_item)
        },
    )

    BenefitItem(
        description = when (serviceType) {
            ProductType.MULTI_INSURANCE -> stringResource(id = R.string.service_product_available_multi_insurance_second_item)
            ProductType.PREMIUM_TRUCK -> stringResource(id = R.string.premium_truck_onboarding_second_information)
            else -> stringResource(id = R.string.service_product_available_premium_warranty_second_item)
        },
    )

    // The third benefit differs by type: Premium Truck gets a two-part annotated line, and the
    // others get a single coverage sentence.
    if (serviceType == ProductType.PREMIUM_TRUCK) {
        BenefitItem(
            title = buildAnnotatedString {
                append(stringResource(id = R.string.premium_truck_onboarding_third_information))
                // This span overrides only the font size, so the complement keeps the label color
                // and font family from BenefitItem's style but is drawn at body size.
                withStyle(SpanStyle(fontSize = RegularTypography.body.fontSize)) {
                    append(stringResource(id = R.string.premium_truck_onboarding_third_information_complement))
                }
            },
        )
    } else {
        // PREMIUM_TRUCK is already handled above, so every type except MULTI_INSURANCE reaches the
        // premium guarantee string here.
        BenefitItem(
            description = if (serviceType == ProductType.MULTI_INSURANCE) {
                stringResource(id = R.string.multi_insurance_screen_coverage_information)
            } else {
                stringResource(id = R.string.premium_guarantee_screen_coverage_information)
            },
        )
    }
}

/**
 * Price section: the price for Premium Truck, an explanation for the other services.
 */
@Composable
private fun ServicePrice(
    serviceType: ProductType,
) {
    // The 16.dp horizontal padding lines the price box up with the benefit rows above it.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // The two modifiers differ only in the trailing fillMaxWidth. The Premium Truck box wraps
        // its text and is centered by the card's Column, while the other types span the full
        // width. Border is listed before background, so the outline is drawn over the fill.
        val boxModifier = if (serviceType == ProductType.PREMIUM_TRUCK) {
            Modifier
                .border(
                    width = 1.dp,
                    color = LocalAppColors.current.primary.border,
                    shape = RoundedCornerShape(8.dp),
                )
                .background(
                    color = LocalAppColors.current.primary.surface,
                    shape = RoundedCornerShape(8.dp),
                )
        } else {
            Modifier
                .border(
                    width = 1.dp,
                    color = LocalAppColors.current.primary.border,
                    shape = RoundedCornerShape(8.dp),
                )
                .background(
                    color = LocalAppColors.current.primary.surface,
                    shape = RoundedCornerShape(8.dp),
                )
                .fillMaxWidth()
        }

        Box(
            modifier = boxModifier,
        ) {
            // Price is only applied to the Premium Truck
            if (serviceType == ProductType.PREMIUM_TRUCK) {
                // Without fillMaxWidth, this padding alone sets how far the wrapped box extends
                // around the price text.
                val textModifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                val textStyle = LocalAppTypography.current.regular.body.copy(
                    color = LocalAppColors.current.primary.content,
                )
                // The price is a plain lead-in followed by a bold segment. Only the size and
                // family of that segment come from ExtraBoldTypography, and its color still comes
                // from textStyle.
                val priceText = buildAnnotatedString {
                    append(stringResource(id = R.string.service_product_available_premium_truck_price))

                    val boldStylePrice = SpanStyle(
                        fontSize = ExtraBoldTypography.body.fontSize,
                        fontFamily = ExtraBoldTypography.fontFamily,
                    )
                    withStyle(boldStylePrice) {
                        append(stringResource(id = R.string.service_product_available_premium_truck_price_bold))
                    }
                }

                Text(
                    text = priceText,
                    modifier = textModifier,
                    style = textStyle,
                )
            } else {
                // The text needs the full width so that TextAlign.Center has room to center it
                // inside the box.
                val textModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                val textStyle = LocalAppTypography.current.regular.body.copy(
                    color = LocalAppColors.current.primary.content,
                )

                // MULTI_INSURANCE gets its own explanation, and every other non-truck type gets
                // the premium warranty explanation.
                Text(
                    text = if (serviceType == ProductType.MULTI_INSURANCE) {
                        stringResource(id = R.string.service_product_available_multi_insurance_explanation)
                    } else {
                        stringResource(id = R.string.service_product_available_premium_warranty_explanation_item)
                    },
                    modifier = textModifier,
                    textAlign = TextAlign.Center,
                    style = textStyle,
                )
            }
        }
    }
}

/**
 * Onboarding content for a service: a scrollable service card, a divider and the action buttons.
 */
@Composable
internal fun ServiceContent(
    service: ProductType,
    onSeeQuestionsClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // The outer column fills the screen below a 16.dp top inset and holds the card area, the
    // divider and the buttons, in that order.
    AppColumn(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {
        // weight(1f) gives the card area whatever height remains after the divider and buttons are
        // measured, so the buttons stay at the bottom and the card scrolls when it is taller than
        // that space. Padding comes before verticalScroll, so the horizontal inset sits outside
        // the scrolling region.
        AppColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The card is the only child, so the Top arrangement pins it to the start of the
            // scroll area.
            ServiceCard(service)
        }

        Divider(
            color = LocalAppColors.current.primary.border,
            thickness = 2.dp,
        )

        // ServiceActionButtons emits its two buttons without its own container, so they stack
        // vertically in this column under the divider.
        ServiceActionButtons(service, onSeeQuestionsClick, onButtonClick)
    }
}

/**
 * Service action buttons section with secondary and primary buttons.
 */
@Composable
private fun ServiceActionButtons(
    serviceType: ProductType,
    onSeeQuestionsClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // The secondary label is the same for every product type; only the primary button's text
    // depends on the type.
    ActionButton(
        text = stringResource(id = R.string.premium_truck_onboarding_secondary_button),
        modifier = Modifier.padding(16.dp),
        onClick = { onSeeQuestionsClick() },
    )

    // PREMIUM_TRUCK gets its onboarding label, and every other type gets the shopping confirmation
    // label.
    val primaryText = if (serviceType == ProductType.PREMIUM_TRUCK) {
        stringResource(id = R.string.premium_truck_onboarding_primary_button)
    } else {
        stringResource(id = R.string.confirm_go_shopping_button)
    }

    // Unlike the secondary button, the arguments here are positional, so their order must match
    // ActionButton's parameter list.
    ActionButton(
        Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        primaryText,
        true,
        { onButtonClick() },
    )
}

/**
 * Service card section.
 */
@Composable
private fun ServiceCard(
    serviceType: ProductType,
) {
    // The 16.dp vertical padding comes after border and background, so it insets the content
    // inside the outline. Horizontal insets come from the child rows and the price box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.5.dp,
                color = LocalAppColors.current.primary.border,
                shape = RoundedCornerShape(8.dp),
            )
            .background(
                color = LocalAppColors.current.neutral.background,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image follows the same mapping as the other branches: two named types, and
        // everything else gets the guarantee award image.
        Image(
            painter = when (serviceType) {
                ProductType.MULTI_INSURANCE -> painterResource(id = R.drawable.medium_shopping_security_cart_box_mobile)
                ProductType.PREMIUM_TRUCK -> painterResource(id = R.drawable.img_premium_truck)
                else -> painterResource(id = R.drawable.medium_neutral_award_guarantee)
            },
            contentDescription = null,
        )

        ServiceDetails(serviceType)

        // The price box has no bottom padding of its own. The spacer below adds 16.dp to the
        // card's 16.dp bottom padding, leaving 32.dp between the price box and the card's border.
        ServicePrice(serviceType)

        Spacer(modifier = Modifier.height(16.dp))
    }
}
