/*
 * Builds a bottom sheet from plain fields that one of the two companion factories fills in, and
 * draws them top to bottom in one column. Each optional text section is drawn only when its string
 * is non-empty, and its spacer sits inside the same branch, so a missing section leaves no gap.
 * The factories differ in what they fill: newInstance sets about and description, while
 * createWithoutContract sets validity and expires and clears hasContract, which adds a second
 * button. Both buttons log the click, ask the sheet to dismiss, and then run their callback.
 */
package app.premium.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.addresses.TicketStatus
import app.situation.SituationTag
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.button2.TextButton
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import insurance.query.ProductType
import service.model.ValidityStatus

/**
 * Details of a contracted protection or guarantee service (or of one the user can still contract)
 * shown from the extract: what it is, its value, validity and situation, with a button to its
 * details. The callbacks live in fields, so a sheet the system recreates has none.
 */
class PremiumBottomSheet : ComposeBottomSheet() {

    /**
     * An empty string hides its section: about, description, value, validity and expires are each
     * checked with isNotEmpty before drawing, but title is drawn even when empty.
     */
    var about: String = ""
    var title: String = ""
    var description: String = ""
    var value: String = ""
    var validity: String = ""
    var expires: String = ""
    /**
     * Only its code is read, to pick the tag drawn under the situation label; UNKNOWN stays the
     * value when no factory sets it.
     */
    var status: ValidityStatus = ValidityStatus.UNKNOWN
    var serviceType: ProductType = ProductType.PREMIUM_PROTECTION

    /** Opens the service's details. */
    var onPositive: (() -> Unit)? = null

    /** Offers to contract the service; shown only for a sheet built without a contract. */
    var onNegative: (() -> Unit)? = null

    /** Runs when the close icon closes the sheet (see CloseAction). */
    var onDismissListener: (() -> Unit)? = null

    /**
     * True by default, so newInstance sheets show only the details button; only
     * createWithoutContract sets it false, which adds the contract button at the bottom.
     */
    private var hasContract = true

    @Composable
    override fun renderContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The close icon sits at the column's end. With indication null, a tap shows no
            // ripple, and the remembered interaction source is reused across recompositions; the
            // click itself is handled by CloseAction, built with this sheet.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .size(32.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = CloseAction(this@PremiumBottomSheet)
                    ),
                tint = LocalAppColors.current.neutral.gray2
            )
            if (about.isNotEmpty()) {
                Text(
                    text = about,
                    style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
                )
                Spacer(Modifier.height(8.dp))
            }
            Text(
                text = title,
                style = LocalAppTypography.current.bold.size20.copy(color = LocalAppColors.current.neutral.gray1)
            )
            // The 8dp spacer is inside the branch, before the text. For example, a newInstance
            // sheet with an empty description and value "R$ 10" puts the value 8dp under the
            // title, with no extra gap.
            if (description.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = description,
                    style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
                )
            }
            if (value.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = value,
                    style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.primary.main)
                )
            }
            // This block shows when either date is set. Both dates are passed to the string
            // resource, so an empty one is formatted in as empty text. newInstance never sets
            // either date, so its sheets skip this block.
            if (validity.isNotEmpty() || expires.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.bottom_sheet_premium_date),
                    style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
                )
                Text(
                    text = stringResource(R.string.bottom_sheet_premium_date_value, validity, expires),
                    style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray1)
                )
            }
            // Everything from here down is unconditional: both kinds of sheet show the situation
            // label, the tag and the details button.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.bottom_sheet_premium_situation),
                style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
            )
            Spacer(Modifier.height(4.dp))
            // Both status enums share their codes; an unknown code shows as UNKNOWN.
            SituationTag(TicketStatus.values().firstOrNull { it.code == status.code } ?: TicketStatus.UNKNOWN)
            Spacer(Modifier.height(24.dp))
            // The order is log, dismiss, then onPositive. In a sheet the system rebuilt, the
            // callback fields are null, so the ?. call does nothing and the button only logs and
            // closes.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.bottom_sheet_premium_button_text),
                onClick = {
                    logButtonClick("details")
                    dismiss()
                    onPositive?.invoke()
                }
            )
            // This block is reached only for sheets from createWithoutContract. Its spacer is
            // inside the branch, so contracted sheets end right after the details button.
            if (!hasContract) {
                Spacer(Modifier.height(16.dp))
                TextButton(
                    text = stringResource(R.string.premium_protection_contract_button),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        logButtonClick("contract")
                        dismiss()
                        onNegative?.invoke()
                    }
                )
            }
        }
    }

    /**
     * Both factories take non-null callbacks but store them in nullable fields, set through apply
     * on a sheet made with the no-argument constructor.
     */
    companion object {
        /**
         * A sheet for a contracted service, from the extract's premium line.
         */
        fun newInstance(
            about: String,
            title: String,
            description: String,
            value: String,
            status: ValidityStatus,
            serviceType: ProductType,
            onPositive: () -> Unit,
            onNegative: () -> Unit,
            onClose: () -> Unit
        ): PremiumBottomSheet = PremiumBottomSheet().apply {
            this.about = about
            this.title = title
            this.description = description
            this.value = value
            this.status = status
            this.serviceType = serviceType
            this.onPositive = onPositive
            this.onNegative = onNegative
            this.onDismissListener = onClose
        }

        /**
         * A sheet for a service of the month's extract that the user has no contract view of yet:
         * it shows the validity period and also offers to contract.
         */
        fun createWithoutContract(
            service: String,
            value: String,
            validity: String,
            expires: String,
            status: ValidityStatus,
            serviceType: ProductType,
            onPositive: () -> Unit,
            onNegative: () -> Unit,
            onClose: () -> Unit
        ): PremiumBottomSheet = PremiumBottomSheet().apply {
            // The service name becomes the title. about and description stay empty, so those
            // sections are hidden on this kind of sheet.
            this.title = service
            this.value = value
            this.validity = validity
            this.expires = expires
            this.status = status
            this.serviceType = serviceType
            this.onPositive = onPositive
            this.onNegative = onNegative
            this.onDismissListener = onClose
            // This is the only place hasContract changes. Because apply runs before the sheet is
            // returned, the flag is already false on the first render.
            this.hasContract = false
        }
    }
}
