/*
 * Builds the overdue invoice dialog in Compose on top of DialogScaffold: a close icon and warning
 * image, a title and subtitle, a bordered notice card, and two action buttons. All content is
 * composed from renderHeader, so renderBody stays empty. The back gesture, the close icon and the
 * "go to my card" button all end in viewModel.clearError(). The payment button logs "see_offer"
 * and calls showAmount instead. The StatementView view model is injected by Koin with this
 * fragment as its parameter.
 */
package br.com.garnovel.feature_card.overdue_invoice

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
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
import app.permission.DialogScaffold
import app.theme.ColorToken
import app.ui3.ActionButton
import app.ui3.PrimaryButton
import com.artech.eaplic.garnovel.R
import app.overdue.OverdueNoticeContent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import card.callbacks.StatementView
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * CloseInvoiceAction receives this fragment so it can reach logButtonClick and viewModel from
 * outside the class.
 */
class OverdueInvoiceFragment : DialogScaffold() {

    /**
     * Koin resolves this lazily on first access, passing the fragment as the definition parameter.
     */
    val viewModel: StatementView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // A back press is intercepted and only clears the view model error, like the close icon
        // but without logging a click.
        BackHandler {
            viewModel.clearError()
        }
        // The whole screen is composed here, so renderBody stays empty.
        composeContent()
    }

    @Composable
    override fun renderBody() {
        // No body for this screen
    }

    /**
     * The call order below is the on-screen order. The scroll state is remembered, so the scroll
     * position survives recomposition.
     */
    @Composable
    fun composeContent() {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            composeWarningHeader()

            composeTitles()

            composeDivider()

            Spacer(modifier = Modifier.weight(1f))

            composePaymentActions()
        }
    }

    /**
     * The column aligns children to Start, so the icon's align(End) moves it to the right edge,
     * while the image fills the width below it.
     */
    @Composable
    fun composeWarningHeader() {
        Column(
            modifier = Modifier.fillMaxWidth(fraction = 1.0f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The icon is decorative, with a null content description, and doubles as the close
            // button; its 40dp size sets its tap area.
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_close_large),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    // Clickable without a ripple indication
                    .composed {
                        // composed allows remember inside the modifier chain, which keeps one
                        // interaction source across recompositions; indication null removes the
                        // visual press feedback.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseInvoiceAction(this@OverdueInvoiceFragment)
                        )
                    }
                    .align(Alignment.End),
                tint = AppColorsLocal.LocalAppColors.current.primary.medium
            )

            Image(
                painter = painterResource(id = R.drawable.medium_warning_bill_mobile),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(fraction = 1.0f),
            )
        }
    }

    /**
     * Both buttons are emitted straight into the caller's Column, so the only gap between them
     * comes from the PrimaryButton's 16dp top padding.
     */
    @Composable
    fun composePaymentActions() {
        // The "access_card" event is logged, then the error is cleared; the effect is the same as
        // closing.
        // The secondary look: light background, brand-coloured text.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.overdue_go_to_my_card),
            color = AppColorsLocal.LocalAppColors.current.primary.main,
            backgroundColor = ColorToken.Text(),
            onClick = {
                logButtonClick("access_card")
                viewModel.clearError()
            }
        )

        // enabled is fixed to true, so this button is never disabled.
        PrimaryButton(
            text = stringResource(id = R.string.overdue_make_payment),
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            enabled = true,
            onClick = {
                logButtonClick("see_offer")
                // Opens the card payment for the overdue amount, flagged as an overdue invoice.
                viewModel.showAmount(541.47, null, null, true)
            }
        )
    }

    /**
     * Draws a full-width rounded card rather than a thin line: a gray5 fill, 8dp corners, a 1.5dp
     * dark-primary border, and inner content from OverdueNoticeContent.content.
     */
    @Composable
    fun composeDivider() {
        Surface(
            modifier = Modifier.fillMaxWidth(fraction = 1.0f),
            shape = RoundedCornerShape(8.dp),
            color = AppColorsLocal.LocalAppColors.current.neutral.gray5,
            border = BorderStroke(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.dark),
            content = OverdueNoticeContent.content
        )
    }

    /**
     * Both texts are emitted into the caller's centred Column and centre their own lines. The 8dp
     * and 24dp bottom paddings separate title, subtitle and the notice card. The title uses the
     * extra-bold heading in the brand colour; the subtitle uses the regular body style in the
     * secondary text colour.
     */
    @Composable
    fun composeTitles() {
        Text(
            text = stringResource(id = R.string.overdue_invoice_title),
            modifier = Modifier
                .padding(
                    bottom = 8.dp
                ),
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.heading.copy(color = AppColorsLocal.LocalAppColors.current.primary.brandPrimary),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = R.string.overdue_invoice_subtitle),
            modifier = Modifier.padding(
                bottom = 24.dp
            ),
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.textSecondary),
            textAlign = TextAlign.Center
        )
    }
}
