/*
 * Renders the top of an extract screen from an ExtractState. ExtractStatus picks one of two
 * layouts: states that carry a description resource go to ExtractAmounts, and the rest go to
 * StatusTitle. Both layouts show the state's chip through tagState and the amount formatted with
 * toCurrency. ExtractAmounts can add a fee breakdown with an underline of matching width, a
 * description line and a tappable partially paid banner, and shows each one only when its optional
 * argument is non-null. The only state held is the measured size of the fee text, kept inside
 * ExtractAmounts.
 */
package extract.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.invoice.status.StatusChip
import app.ui.banner.InfoBanner
import designsystem.AppColumn
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import extensions.toCurrency
import com.artech.eaplic.garnovel.R

/**
 * Shows an extract status component with the appropriate chip status and their respected
 * invoice's amount.
 * [state] is used to determine which chip status to be applied.
 * @param amount the current amount due
 * @param text the text applied on the description for some chip status
 * @param fee the total of fee
 * @param total the amount shown in the partially paid banner
 */
@Composable
internal fun ExtractStatus(
    modifier: Modifier = Modifier,
    state: ExtractState,
    amount: Double,
    text: String? = null,
    fee: Double? = null,
    total: Double? = null,
    onClick: () -> Unit = {}
) {
    Box(modifier) {
        // Each of the thirteen ExtractState objects is listed in exactly one branch, and the first
        // branch holds exactly the states whose descriptionRes is set.
        when(state){
            is ExtractState.Open,
            is ExtractState.DefaultLate,
            is ExtractState.LateOpen,
            is ExtractState.Paid,
            is ExtractState.LatePaid,
            is ExtractState.LateUnpaid,
            is ExtractState.PartiallyOpen
                -> {
                // text, fee and total are passed on unchanged, and onClick only has an effect when
                // total is non-null, because it is wired only to the banner.
                ExtractAmounts(
                    state = state,
                    amount = amount,
                    text = text,
                    fee = fee,
                    total = total,
                    onClick = onClick
                )
            }

            ExtractState.Draft,
            ExtractState.Pending,
            ExtractState.Unknown,
            ExtractState.Rejected,
            ExtractState.Expired,
            ExtractState.Cancelled
                -> {
                // These states get just the chip and the amount, so any text, fee, total or
                // onClick given to ExtractStatus is ignored.
                StatusTitle(state,amount)
            }
        }
    }
}

@Composable
internal fun StatusTitle(
    state: ExtractState,
    amount: Double,
) {
    AppColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // SpaceBetween puts the chip at the start and the amount at the end of the padded
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColorsLocal.current.neutral.light)
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatusChip(state = state.tagState)
            Text(
                text = amount.toCurrency(),
                style = AppTypographyLocal.current.heading.large.copy(color = AppColorsLocal.current.primary.lightest)
            )
        }
        // Fading shadow below the title row
        Box(
            Modifier
                .height(24.dp)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color(0x330D3DDE), Color(0x000D3FDF))))
        )
    }
}

@Composable
internal fun ExtractAmounts(
    state: ExtractState,
    amount: Double,
    text: String?,
    fee: Double?,
    total: Double?,
    onClick: () -> Unit = {},
) {
    // Holds the last measured size of the fee text and starts at zero. On the first frame the
    // underline is zero wide, and it takes the text's width once onSizeChanged writes the size and
    // triggers recomposition. remember keeps the value across recompositions.
    val sizeState = remember {
        mutableStateOf(IntSize.Zero)
    }
    AppColumn(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StatusChip(state = state.tagState)
        Spacer(Modifier.height(8.dp))

        if (fee != null) {
            // The fee is treated as part of amount, so the line shows the remainder and the fee;
            // for example, amount 150.0 with fee 20.0 puts 130.0 and 20.0 into the string
            // resource.
            val paid = amount - fee
            Text(
                stringResource(R.string.extract_fees, paid.toCurrency(), fee.toCurrency()),
                modifier = Modifier.onSizeChanged {
                    sizeState.value = it
                },
                style = AppTypographyLocal.current.body.medium.copy(color = AppColorsLocal.current.neutral.dark)
            )
            Spacer(Modifier.height(4.dp))
            // Underline as wide as the measured fee text
            val density = LocalDensity.current
            // The measured pixel width is converted with the current density so the line matches
            // the text above it; for example, 300 px at density 2.0 gives 150.dp.
            Box(
                Modifier
                    .height(2.dp)
                    .width(with(density) { sizeState.value.width.toDp() })
                    .background(AppColorsLocal.current.primary.medium, RoundedCornerShape(8.dp))
            )
            Spacer(Modifier.height(8.dp))
        }
        Text(
            text = amount.toCurrency(),
            style = AppTypographyLocal.current.heading.large.copy(color = state.color)
        )
        // The description line, and its spacer, appear only when the state has a resource and text
        // is non-null, and text fills the resource's format argument.
        state.descriptionRes?.let { descriptionRes ->
            text?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(descriptionRes, text),
                    style = AppTypographyLocal.current.caption.regular.copy(
                        color = AppColorsLocal.current.neutral.dark,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
        // A non-null total shows the banner, with its value appended underlined after the
        // partially paid label.
        total?.let { partiallyPaid ->
            InfoBanner(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .composed {
                        // composed gives the modifier a composition scope so the interaction
                        // source can be remembered, and indication = null removes the visual press
                        // feedback while taps still call onClick.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onClick() },
                        )
                    },
                text = {
                    val style = AppTypographyLocal.current.label.regular.copy(
                        color = AppColorsLocal.current.secondary.dark
                    )
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.month_invoice_partilly_paid_label))
                            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                                append(partiallyPaid.toCurrency())
                            }
                        },
                        style = style
                    )
                },
            )
        }
    }
}
