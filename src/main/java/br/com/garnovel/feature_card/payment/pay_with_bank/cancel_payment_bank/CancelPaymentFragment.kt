/*
 * Shows a full-screen message made of an image and a centered title, with one button below them
 * that hands control to the injected presenter. The whole layout is drawn from renderHeader, which
 * first makes the status bar transparent, while renderBody draws nothing. PaymentLayout splits the
 * height into two parts: a weighted, scrollable column holding TitleSection, and the fixed button
 * under it.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank.cancel_payment_bank

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import com.artech.eaplic.garnovel.R
import app.ui3.ActionButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.util.makeStatusBarTransparent
import card.callbacks.FormActions

class CancelPaymentFragment : AuthCardFragment() {

    /**
     * Koin resolves the presenter lazily on first use, passing this fragment as its parameter;
     * only the button's click reaches it.
     */
    private val presenter: FormActions by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // The safe call skips this when the fragment has no activity, leaving the status bar as it
        // was.
        activity?.makeStatusBarTransparent()
        PaymentLayout()
    }

    @Composable
    override fun renderBody() {
        // The whole screen is drawn by renderHeader
    }

    @Composable
    fun UnderstoodButton() {
        ActionButton(
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            stringResource(R.string.understood),
            true,
            { presenter.submit() }
        )
    }

    @Composable
    fun PaymentLayout() {
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
        ) {

            // weight(1f) gives this column all height the button leaves, so tall content scrolls
            // instead of pushing the button off screen; the padding follows verticalScroll, so it
            // scrolls with the content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 74.dp)
                    .weight(1f, fill = true)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                TitleSection()
            }

            // Placed after the weighted column, it stays pinned at the bottom whatever the scroll
            // position.
            UnderstoodButton()
        }
    }

    @Composable
    fun TitleSection() {

        // The image has a null contentDescription, so accessibility services treat it as
        // decorative.
        Image(
            painter = painterResource(R.drawable.medium_negative_bill_mobile),
            contentDescription = null
        )

        Text(
            text = stringResource(R.string.cancel_payment_title),
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 8.dp),
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.lightest,
                textAlign = TextAlign.Center
            )
        )

    }

}
