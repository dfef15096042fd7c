/*
 * Shows a QR code payment onboarding dialog with a titled header, an image, a checklist card and a
 * continue button. The scaffold calls renderHeader and renderBody, and the body stacks its parts
 * top to bottom in a full-size column. Analytics record the screen view on attach and each click
 * of back and continue. On continue, the flag "br.com.garnovel.ShowQRCodeOnboarding" is stored as
 * false through the view model's service, then the injected navigator's clearAll is called.
 */
package br.com.garnovel.feature_card.qr_code

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.DialogScaffold
import app.ui3.ArrowActionButton
import app.ui.card.ImageCard
import com.artech.eaplic.garnovel.R
import card.callbacks.StatementView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.cardviews.KoinViewModel

class QRCodeOnboardingFragment : DialogScaffold() {

    /**
     * Scoped to this fragment by viewModels(), so it is created on first access and kept across
     * configuration changes.
     */
    private val viewModel: KoinViewModel by viewModels()
    /**
     * Resolved lazily by Koin on first use, with this fragment passed as the parameter.
     */
    private val navigator: StatementView by inject { parametersOf(this) }

    @Composable
    override fun renderBody() {
        RenderBody()
    }

    @Composable
    override fun renderHeader() {
        // The dialog's back also leaves the screen after the click is tracked.
        ShowDialog(
            title = stringResource(R.string.qr_code_onboarding_topbar_text),
            onDismiss = {
                trackButtonClick(
                    screenName = "qr_code_onboarding",
                    buttonName = "back"
                )
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracked once per attach here, not inside a composable, where recomposition could fire it
        // repeatedly.
        trackScreenView("qr_code_onboarding")
    }

    @Composable
    private fun RenderBody() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The null description keeps accessibility services from announcing the image. Crop
            // scales it to fill the full width and clips any overflow.
            Image(
                painterResource(R.drawable.img_pay_with_qr_code),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            RenderChecklist()
            // Pushes the continue button to the bottom of the screen
            Spacer(Modifier.weight(1f))
            RenderContinueButton()
        }
    }

    @Composable
    private fun RenderChecklist() {
        Row {
            // Adds 8 dp to the column's 16 dp padding, so the card starts 24 dp from the start
            // edge.
            Spacer(modifier = Modifier.width(8.dp))
            ImageCard(
                imageRes = R.drawable.medium_checklist_checks_green,
                textRes = R.string.qr_code_onboarding_information
            )
        }
        // Sits outside the Row, so the 24 dp gap is added vertically in the parent Column, below
        // the card.
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    private fun RenderContinueButton() {
        val text = stringResource(R.string.continue_button)
        // Order in the click handler: track the click, store the flag, then call clearAll.
        ArrowActionButton(
            text = text,
            enabled = true,
            onClick = {
                trackButtonClick(
                    screenName = "qr_code_onboarding",
                    buttonName = "scan_qr_code"
                )
                // The onboarding is shown only once
                viewModel.service.putBoolean("br.com.garnovel.ShowQRCodeOnboarding", false)
                navigator.clearAll()
            },
            modifier = Modifier.padding(bottom = 24.dp)
        )
    }
}
