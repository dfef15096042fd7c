/*
 * Shows a scrollable bottom sheet of installment payments, built from three public properties that
 * the caller sets before the sheet is shown. renderContent hands off to SheetContent, which stacks
 * a header (title, close icon, description) above the list: a delivery row, one numbered row per
 * installment string, and a footer with the summary. The close icon passes this sheet to
 * CloseSheetAction. When the dialog is dismissed, onDismiss runs the superclass handling and then
 * the stored callback.
 */
package app.payment2

import android.content.DialogInterface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R

class InstallmentsBottomSheet : ComposeBottomSheet() {

    /**
     * Shown as given at the right end of the footer row. With the empty default, the footer shows
     * only its label text.
     */
    var summary: String = ""
    /**
     * Each entry becomes one row, in list order, labelled with its 1-based position. For example,
     * ["$10", "$10", "$10"] gives rows "1", "2" and "3". An empty list shows no rows, only the
     * delivery row, its divider and the footer.
     */
    var installments : List<String> = listOf()
    /**
     * The default does nothing. These are plain vars, not Compose state, so assigning any of them
     * after the sheet has composed does not by itself trigger recomposition.
     */
    var onDismissCallback: () -> Unit = {}

    @Composable
    override fun renderContent() {
        SheetContent()
    }

    @Composable
    fun SheetContent() {
        // verticalScroll keeps the whole sheet reachable when the installment list is taller than
        // the available height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            InstallmentsHeader()
            InstallmentsList()
        }
    }

    @Composable
    fun InstallmentsHeader() {

        // Both children share one Box. The title is aligned to the centre and the icon to the end
        // edge, so the title stays centred across the full width whatever the icon's size.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(all = 16.dp),
        ) {
            Text(
                stringResource(R.string.payment_detail_see_installments),
                modifier = Modifier.align(alignment = Alignment.Center),
                style = LocalAppTypography.current.bold.size16.copy(
                    color = LocalAppColors.current.neutral.gray1,
                    textAlign = TextAlign.Center
                )
            )

            // A null contentDescription gives the close icon no spoken label for accessibility
            // services.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier.align(alignment = Alignment.CenterEnd)
                    .composed {
                        // Clickable without a ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseSheetAction(this@InstallmentsBottomSheet)
                        )
                    },
                tint = LocalAppColors.current.primary.medium
            )
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.primary.dark,
            thickness = 1.dp,
            startIndent = 0.dp
        )

        Text(
            stringResource(R.string.bottom_sheet_product_payment_installlments_description),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 40.dp,
                end = 24.dp,
                bottom = 32.dp,
            ),
            style = LocalAppTypography.current.regular.size14.copy(
                color = LocalAppColors.current.neutral.gray1,
                textAlign = TextAlign.Center
            )
        )
    }

    @Composable
    fun InstallmentsList() {
        // The order is delivery row, then one divider, then the installment rows, then the footer.
        DeliveryInfo()

        Divider(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 8.dp,
                ),
            color = LocalAppColors.current.primary.dark,
            thickness = 1.dp,
            startIndent = 0.dp
        )

        // Labels are index + 1, so the first installment shows "1" and not "0".
        installments.forEachIndexed { index, value ->
            InstallmentRow((index + 1).toString(), value)
        }

        FooterSection()
    }

    @Composable
    fun InstallmentRow(label: String, value: String) {
        // The weighted Spacer takes all the leftover width and pushes the value to the row's end,
        // so SpaceEvenly has no spare space left to spread. Rows are inset 32dp, more than the
        // 24dp of the delivery row and dividers.
        Row(
            modifier = Modifier.padding(horizontal = 32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SectionTitle(label)
            Spacer(modifier = Modifier.weight(1f))

            Text(
                value,
                style = LocalAppTypography.current.regular.size12.copy(
                    color = LocalAppColors.current.neutral.gray2,
                    textAlign = TextAlign.Center
                )
            )
        }

        // Every row, the last one included, is followed by this divider, so the footer always sits
        // below one.
        Divider(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 8.dp,
                ),
            color = LocalAppColors.current.primary.dark,
            thickness = 1.dp,
            startIndent = 0.dp
        )

    }

    @Composable
    fun DeliveryInfo() {
        // The "installments" badge on the left and the delivery text and truck icon on the right
        // are split by a weighted Spacer, like the installment rows.
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SectionTitle(stringResource(R.string.payment_detail_installments))
            Spacer(modifier = Modifier.weight(1f))

            Text(
                stringResource(R.string.bottom_sheet_product_payment_installlments_delivery),
                modifier = Modifier.padding(horizontal = 4.dp),
                style = LocalAppTypography.current.bold.size12.copy(
                    color = LocalAppColors.current.neutral.gray1,
                    textAlign = TextAlign.Center
                )
            )
            Icon(
                painter = painterResource(R.drawable.icon_outline_truck),
                contentDescription = null,
                tint = LocalAppColors.current.neutral.gray1
            )
        }
    }

    @Composable
    fun FooterSection() {
        // The 48dp bottom padding leaves space below the last line of the sheet's content.
        Row(
            modifier = Modifier.padding(
                start = 32.dp,
                end = 32.dp,
                bottom = 48.dp
            ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.bottom_sheet_product_payment_installlments_all),
                style = LocalAppTypography.current.bold.size14.copy(
                    color = LocalAppColors.current.primary.lightest,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // Shows the summary property as given, with no formatting.
            Text(
                summary,
                style = LocalAppTypography.current.bold.size14.copy(
                    color = LocalAppColors.current.primary.lightest,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    @Composable
    fun SectionTitle(label: String) {
        // A rounded dark badge shared by the delivery row's heading and each installment's number
        // label.
        Box(
            modifier = Modifier.background(
                color = LocalAppColors.current.primary.darkest,
                shape = RoundedCornerShape(4.dp)
            ),
        ) {
            Text(
                label,
                modifier = Modifier.padding(horizontal = 4.dp),
                style = LocalAppTypography.current.bold.size12.copy(
                    color = LocalAppColors.current.neutral.gray2,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    /**
     * The superclass dismissal handling runs first, then onDismissCallback. The callback therefore
     * runs after that handling has finished, on every dismissal that reaches this override.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }
}
