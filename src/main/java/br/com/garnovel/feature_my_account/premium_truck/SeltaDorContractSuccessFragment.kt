/*
 * Shows a full-screen confirmation with an illustration, a title, a description and one button,
 * and stops back presses from leaving it. The whole layout is drawn from the header slot of
 * AuthCardFragment, and the body slot is left empty. The only way out is the button, which passes
 * control to the injected ListCallbacks through onClosed().
 */
package br.com.garnovel.feature_my_account.premium_truck

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import com.artech.eaplic.garnovel.R
import app.ui3.PrimaryButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.nav.callbacks.ListCallbacks

class SeltaDorContractSuccessFragment : AuthCardFragment() {
    /**
     * Koin resolves this lazily on first access, passing this fragment as the definition
     * parameter.
     */
    private val viewModel: ListCallbacks by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // Back presses are consumed and ignored on this screen
        BackHandler(onBack = {})
        // The full layout lives in the header slot, so renderBody adds nothing below it.
        SuccessContent()
    }

    @Composable
    override fun renderBody() {
    }

    @Composable
    fun SuccessContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one before the button share free height equally (weight 1f
            // each). With 400dp left over, each gets 200dp, so the image and texts sit centred and
            // the button is pushed to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // A null contentDescription makes accessibility services skip the image, so screen
            // readers read only the two texts.
            Image(
                painter = painterResource(R.drawable.medium_neutral_truck_reward_brazil),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.premium_truck_contract_success_title),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.size22.copy(
                    color = LocalAppColors.current.primary.lightest
                ),
            )

            Text(
                text = stringResource(R.string.premium_truck_contract_success_description),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.regular.size14.copy(
                    color = LocalAppColors.current.neutral.gray2
                ),
            )

            Spacer(modifier = Modifier.weight(1f))
            // Back is swallowed above, so this always-enabled button is the screen's only exit.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                text = stringResource(R.string.premium_truck_contract_success_primary_button),
                enabled = true,
                // Goes on to the services (the service choice, reached from this flow).
                onClick = { viewModel.onClosed() }
            )
        }
    }
}
