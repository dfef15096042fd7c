/*
 * Shows the success screen after an address change as a dialog scaffold. The header draws the
 * whole layout and the body stays empty. A screen view is logged when the header is composed. The
 * conclude button logs a click and then shows the payment sheet, which Koin resolves on first use
 * with this fragment as its parameter.
 */
package br.com.garnovel.feature_card.change_address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.DialogScaffold
import card.callbacks.PaymentSheet
import com.artech.eaplic.garnovel.R
import app.ui3.ActionButton
import theme.LocalColors
import theme.LocalTypography
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class SuccessChangeAddressFragment : DialogScaffold() {

    // Resolved through Koin, with this fragment as the definition parameter
    private val paymentSheet: PaymentSheet by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ViewModelResolver(this, OwnerProvider(this))
    )

    @Composable
    override fun renderHeader() {
        successLayout()
        // The key never changes, so the effect runs once each time this enters composition, not on
        // every recomposition.
        LaunchedEffect(key1 = true) {
            trackScreenView("change_address_success")
        }
    }

    /**
     * Left empty because renderHeader already draws all the content.
     */
    @Composable
    override fun renderBody() {

    }

    @Composable
    fun successLayout() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {

            // weight(1f) gives this column the height left over after the spacers and button.
            // verticalScroll keeps the image and text reachable when that height is too small.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // contentDescription is null, so accessibility services skip this image.
                Image(
                    painter = painterResource(R.drawable.medium_success_pin_on_map),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = stringResource(R.string.success_address_change_description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.regular.size14
                        .copy(color = LocalColors.current.neutral.dark)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The click is logged before the sheet is shown. If resolving or showing the sheet
            // fails, the event has still been recorded.
            ActionButton(
                text = stringResource(id = R.string.conclude),
                enabled = true,
                onClick = {
                    trackButtonClick("change_address_success", "continue")
                    paymentSheet.show()
                }
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
