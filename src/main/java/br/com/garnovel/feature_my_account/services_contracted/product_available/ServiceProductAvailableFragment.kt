/*
 * Shows a dialog offering a protection service for one product, in either a multi-insurance or a
 * premium-warranty form. `renderBody` reads an integer code from the fragment arguments, maps it
 * to a `ProductType` and stores it in `serviceType`. The banner and benefits section built under
 * `renderHeader` then read that field to choose their texts and icon. The header lays out a
 * scrolling column: an offer card (image, title, price, banner) above a benefits card that holds
 * an icon, a heading, three items and an action button. Every branch tests only for
 * `MULTI_INSURANCE`, so any other type, or none, falls through to the premium-warranty resources.
 */
package br.com.garnovel.feature_my_account.services_contracted.product_available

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.DialogScaffold
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import app.ui3.ActionButton
import insurance.query.ProductType
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Fills the `renderHeader` and `renderBody` slots of `DialogScaffold`. The two slots share state
 * only through `serviceType`.
 */
class ServiceProductAvailableFragment : DialogScaffold() {

    /**
     * Assigned only in `renderBody`, so it stays null until that runs, and null picks the
     * premium-warranty resources. It is a plain field rather than Compose state, so assigning it
     * does not by itself recompose the header content that reads it.
     */
    private var serviceType: ProductType? = null

    @Composable
    override fun renderHeader() {
        // The image address, title and price are literals here, so the offer card shows the same
        // product whatever service type the arguments carry.
        showProductDetails(
            imageDescription = "https://images.kabum.com.br/produtos/fotos/206601/fone-de-ouvido-sem-fio-samsung-galaxy-buds2-microfone-embutido-preto-sm-r177nzkpzto_1629917556_g.jpg",
            title = "Fone de Ouvido Samsung Galaxy Buds 2",
            price = "R$ 399,99"
        )
    }

    @Composable
    override fun renderBody() {
        // Missing arguments fall back to code 0
        val code = arguments?.getInt(SERVICE_TYPE) ?: 0
        // `find` returns the first entry whose code matches, or null when none does. For example,
        // a code that no `ProductType` carries leaves `serviceType` null, and the title below then
        // falls to `award_guarantee`.
        serviceType = ProductType.values().find { it.code == code }

        // The title is the only value this class passes to `ShowDialog`. It is resolved from
        // `serviceType` right after the assignment above, so it reflects the current arguments.
        ShowDialog(
            title = stringResource(
                id = if (serviceType == ProductType.MULTI_INSURANCE) {
                    R.string.multi_insurance
                } else R.string.award_guarantee
            ),
        )
    }

    @Composable
    private fun showBanner() {
        // Rounded box with a darker fill and a 1.5dp outline, both on the same 4dp corner shape so
        // the outline follows the fill's edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColorsLocal.LocalAppColors.current.primary.darkest,
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = 1.5.dp,
                    color = AppColorsLocal.LocalAppColors.current.primary.dark,
                    shape = RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The description is centred and inset by 8dp on every side. The text resource
            // switches on the same `MULTI_INSURANCE` test as the other sections.
            Text(
                text = stringResource(
                    id = if (serviceType == ProductType.MULTI_INSURANCE) {
                        R.string.service_product_available_multi_insurance_description
                    } else R.string.service_product_available_premium_warranty_description
                ),
                modifier = Modifier.padding(8.dp),
                style = AppTypographyLocal.LocalAppTypography.current.regular.size12.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.lightest,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    @Composable
    private fun showProductDetails(
        imageDescription: String,
        title: String,
        price: String
    ) {
        // `fillMaxSize` comes before `verticalScroll`, so the scroll container takes the full
        // space while its content may grow taller. The 16dp padding sits inside the scroll, so it
        // scrolls with the cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offer card and the benefits section are stacked top to bottom, 16dp apart, and
            // centred horizontally.
            showOfferCard(
                imageDescription = imageDescription,
                title = title,
                price = price
            )
            Spacer(Modifier.size(16.dp))
            showBenefitsSection()
        }
    }

    @Composable
    private fun showOfferCard(
        imageDescription: String,
        title: String,
        price: String
    ) {
        // `border` is applied before `background`, and a border draws after its content, so the
        // 1.5dp outline stays visible over the gray fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = AppColorsLocal.LocalAppColors.current.primary.dark,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray5,
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Resolved here in composable scope, because `painterResource` must be called during
            // composition and cannot be called inside Coil's loading.
            val errorImage = painterResource(id = R.drawable.medium_shopping_box)
            // The image box is 88dp square, and the padding applies inside that size. The picture
            // therefore gets 56dp of width (88 − 16 − 16) and 72dp of height (88 − 16). If loading
            // fails, Coil draws the shopping-box drawable instead. The null content description
            // leaves the image out of accessibility output.
            AsyncImage(
                model = imageDescription,
                contentDescription = null,
                modifier = Modifier
                    .size(88.dp)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                error = errorImage
            )
            // The title gets 8dp above and below, separating it from the image and the price. The
            // price below has horizontal padding only.
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                style = AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = price,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size14.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.lightest,
                    textAlign = TextAlign.Center
                )
            )
            // The full-width box with 16dp padding insets the banner from the card's edges and
            // adds space under the price.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                showBanner()
            }
        }
    }

    @Composable
    private fun showBenefitsSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = AppColorsLocal.LocalAppColors.current.primary.dark,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray5,
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is sized to 32dp, and the 4dp end padding comes out of that size,
                // leaving a 28dp-wide drawing area and a gap before the heading.
                Icon(
                    painter = painterResource(
                        id = if (serviceType == ProductType.MULTI_INSURANCE) {
                            R.drawable.icon_outline_shield_multiple
                        } else R.drawable.icon_outline_reward
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(end = 4.dp),
                    tint = AppColorsLocal.LocalAppColors.current.primary.medium
                )
                // In the multi-insurance case the heading reuses the same `multi_insurance` string
                // as the dialog title, while the premium-warranty case has its own title resource.
                Text(
                    text = stringResource(
                        id = if (serviceType == ProductType.MULTI_INSURANCE) {
                            R.string.multi_insurance
                        } else R.string.service_product_available_premium_warranty_title
                    ),
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                    ),
                )
            }
            // Both branches build exactly three strings in a fixed order, so each type shows three
            // benefit rows.
            val benefits = if (serviceType == ProductType.MULTI_INSURANCE) {
                listOf(
                    stringResource(
                        id = R.string.service_product_available_multi_insurance_first_item
                    ),
                    stringResource(
                        id = R.string.service_product_available_multi_insurance_second_item
                    ),
                    stringResource(
                        id = R.string.service_product_available_multi_insurance_third_item
                    ),
                )
            } else {
                listOf(
                    stringResource(
                        id = R.string.service_product_available_premium_warranty_first_item
                    ),
                    stringResource(
                        id = R.string.service_product_available_premium_warranty_second_item
                    ),
                    stringResource(
                        id = R.string.service_product_available_premium_warranty_third_item
                    ),
                )
            }
            // Rows are emitted in list order, each through `showBenefitItem`.
            benefits.forEach { benefit ->
                showBenefitItem(benefit)
            }
            // Unlike the heading and items above, the button text comes from one resource for both
            // service types.
            ActionButton(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        bottom = 16.dp,
                        end = 16.dp,
                    ),
                text = stringResource(id = R.string.premium_protection_now),
                enabled = true,
                onClick = {}
            )
        }
    }

    /**
     * Draws one benefit as a check-circle image followed by its text. The 16dp bottom padding on
     * each row spaces consecutive items and also separates the last item from the button.
     */
    @Composable
    internal fun showBenefitItem(benefit: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_solid_check_circle_02),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
            )
            Text(
                text = benefit,
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                )
            )
        }
    }

    companion object {
        /**
         * Argument key under which `renderBody` expects an Int code. If it is missing, the code
         * falls back to 0 and is matched like any other code.
         */
        private const val SERVICE_TYPE = "serviceType"
    }
}
