/*
 * Draws a best-offer card in Compose from plain numbers and two navigation callbacks.
 * BestOfferCard computes the gap between homeValue and bestOffer. It then stacks BestOfferHeader,
 * the optional BestOfferSummary and FinanceResumeSection in one bordered column. The summary emits
 * its rows straight into the calling column, so it depends on a vertical parent for its layout.
 * Colors and text styles come from the app theme, read through both AppTheme and the
 * LocalAppColors and LocalAppTypography composition locals, and all visible wording comes from
 * string resources.
 */
package app.bestoffer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui3.ActionButton
import secondarybutton.SecondaryButton
import app.util.formatCurrency
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.artech.eaplic.garnovel.R

/**
 * Holds no state and recomposes from its parameters alone; both callbacks are passed unchanged to
 * FinanceResumeSection.
 */
@Composable
fun BestOfferCard(
    homeValue: Double,
    bestOffer: Double,
    loanTerm: Int,
    onPrimaryButtonClickNavigation: () -> Unit,
    onSecondaryButtonClickNavigation: () -> Unit,
) {
    // Worked example: homeValue 300000 and bestOffer 270000 give 30000, so the summary is shown; a
    // bestOffer equal to or above homeValue gives zero or less, and the summary is skipped.
    val totalDifference = homeValue - bestOffer

    // The background and border share one 8.dp rounded shape so the fill and outline corners
    // match; padding comes last in the chain, so it insets the content without shrinking the drawn
    // background.
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.neutral.surface, RoundedCornerShape(8.dp))
            .border(1.5.dp, LocalAppColors.current.primary.border, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        BestOfferHeader()

        if (totalDifference > 0) {
            // Arguments go in by name: the parameter named loanTerm receives bestOffer and is
            // printed as the total currency amount, while interestRate receives the card's
            // loanTerm integer and is printed with a percent sign in the badge.
            BestOfferSummary(
                homeValue = homeValue,
                totalDifference = totalDifference,
                loanTerm = bestOffer,
                interestRate = loanTerm
            )
        }

        // Receives bestOffer, not homeValue, so the headline amount is the offer whichever branch
        // above ran.
        FinanceResumeSection(
            homeValue = bestOffer,
            onPrimaryButtonClickNavigation = onPrimaryButtonClickNavigation,
            onSecondaryButtonClickNavigation = onSecondaryButtonClickNavigation
        )
    }
}

/**
 * Emits three rows and a rule line without a wrapping layout, so it relies on the caller's Column
 * to stack them vertically.
 */
@Composable
fun BestOfferSummary(
    homeValue: Double,
    totalDifference: Double,
    loanTerm: Double,
    interestRate: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.best_offer_updated_value),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body.regular.copy(color = AppTheme.colors.neutral.text)
        )
        // The weighted spacer takes all leftover width, pushing the old value to the row's right
        // edge.
        Spacer(Modifier.weight(1f))
        // Previous value, crossed out by a line drawn over its center
        Box(modifier = Modifier.width(IntrinsicSize.Max)) {
            Text(
                text = homeValue.formatCurrency(),
                modifier = Modifier.padding(horizontal = 4.dp),
                style = AppTheme.typography.body.value.copy(
                    color = AppTheme.colors.neutral.text,
                    textAlign = TextAlign.End
                )
            )
            Divider(
                modifier = Modifier
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(2.dp)),
                color = AppTheme.colors.neutral.text,
                thickness = 1.dp
            )
        }
    }
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.background(AppTheme.colors.secondary.highlight, RoundedCornerShape(24.dp))
            ) {
                Text(
                    text = stringResource(R.string.best_offer_value_off, "$interestRate%"),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.body.regular.copy(color = AppTheme.colors.neutral.surface)
                )
            }
        }
        Text(
            text = totalDifference.formatCurrency(),
            style = AppTheme.typography.body.value.copy(color = AppTheme.colors.neutral.text)
        )
    }
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_money),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = AppTheme.colors.primary.icon
            )
            Text(
                text = stringResource(R.string.best_offer_total_value),
                style = AppTheme.typography.body.bold.copy(color = AppTheme.colors.primary.text)
            )
        }
        // Shows the value passed as loanTerm, which BestOfferCard fills with bestOffer.
        Text(
            text = loanTerm.formatCurrency(),
            style = AppTheme.typography.body.bold.copy(color = AppTheme.colors.primary.text)
        )
    }
    // A 1.dp tall box filled with the border color acts as the separator under the total row.
    Box(
        modifier = Modifier
            .height(1.dp)
            .background(AppTheme.colors.primary.border)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}

/**
 * Lays out the centered closing block: a label, the amount in the heading amount style, then the
 * primary and secondary buttons, each wired to one callback.
 */
@Composable
fun FinanceResumeSection(
    homeValue: Double,
    onPrimaryButtonClickNavigation: () -> Unit,
    onSecondaryButtonClickNavigation: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.best_offer_finance_resume_text),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            style = LocalAppTypography.current.body.value.copy(color = LocalAppColors.current.primary.text)
        )
        Text(
            text = homeValue.formatCurrency(),
            modifier = Modifier.padding(bottom = 16.dp),
            style = LocalAppTypography.current.heading.amount.copy(color = LocalAppColors.current.primary.text)
        )

        // The lambda calls the callback only at click time; enabled is fixed to true, so this call
        // never disables the button.
        ActionButton(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(R.string.best_offer_finance_resume_button_text),
            enabled = true,
            onClick = { onPrimaryButtonClickNavigation() }
        )

        SecondaryButton(
            text = stringResource(R.string.best_offer_finance_resume_secondary_button_text),
            onClick = { onSecondaryButtonClickNavigation() }
        )
    }
}

/**
 * Draws a 6 by 25 dp rounded accent bar to the left of the title, separated from it by 8.dp, with
 * 24.dp of space below the row.
 */
@Composable
fun BestOfferHeader() {
    Row(
        modifier = Modifier.padding(bottom = 24.dp),
    ) {
        Box(
            modifier = Modifier
                .size(6.dp, 25.dp)
                .background(LocalAppColors.current.secondary.highlight, RoundedCornerShape(20.dp))
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.best_offer_header_title),
            style = LocalAppTypography.current.heading.title.copy(color = LocalAppColors.current.neutral.title)
        )
    }
}
