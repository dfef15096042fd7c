/*
 * Renders the result screen shown after an order cancellation attempt, inside the dialog scaffold
 * it extends. The header picks between success and failure content from the boolean "statusCancel"
 * fragment argument. The body shows the dialog with the order cancellation title and sends
 * dismissal to the orders screen. Both content variants share one layout: a weighted, centred
 * column with spacer, image, title and description, followed by buttons. The buttons and the
 * dismiss callback all go through the injected navigator, and the only calls made on it here are
 * openOrders and openFeedback.
 */
package br.com.garnovel.feature_my_account.product.order_cancellation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import app.ui3.ActionButton
import app.permission.DialogScaffold
import com.artech.eaplic.garnovel.R
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class StateOrderCancellationFragment : DialogScaffold() {

    /**
     * Resolved lazily by Koin on first access, with this fragment passed as the definition
     * parameter.
     */
    private val viewModel: Navigator by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {

        // A missing arguments bundle or an absent key yields false, so the failure content is
        // shown unless the argument is explicitly true; for example, arguments holding
        // statusCancel=true render SuccessContent.
        when (arguments?.getBoolean("statusCancel") ?: false) {
            true -> SuccessContent()
            false -> FailureContent()
        }
    }

    @Composable
    override fun renderBody() {
        // The back button and dismissal are both enabled, and dismissing opens the orders list
        // through the navigator.
        ShowDialog(stringResource(R.string.order_cancellation),
            showBackButton = true,
            dismissible = true,
            onDismiss = { viewModel.openOrders() })
    }

    /**
     * Shown when statusCancel is false or missing; it offers feedback as well as the return to
     * orders.
     */
    @Composable
    fun FailureContent() {

        // The outer scrolling column holds the message block first and the buttons below it.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {

            // Message block: its content is centred horizontally and starts 56dp down.
            Column(Modifier
                .fillMaxWidth()
                .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally) {

                Spacer(modifier = Modifier.height(56.dp))

                // The image is decorative, so no content description is given to accessibility
                // services.
                Image(
                    painter = painterResource(R.drawable.medium_warning_mobile_sad),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                )

                // The title and description use the same typography and colours as SuccessContent
                // and differ only in their string resources.
                Text(text = stringResource(R.string.state_cancellation_order_failure_title),
                    modifier = Modifier
                        .padding(top = 32.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(
                        color = AppColorsLocal.LocalAppColors.current.primary.lightest
                    ))

                Text(text = stringResource(R.string.state_cancellation_order_failure_description),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                    ))

            }

                // The secondary action sits directly under the message block and opens the
                // feedback flow; its 8dp bottom padding plus the 8dp spacer separate it from the
                // primary button.
                TextButton(
                    text = stringResource(R.string.state_cancellation_order_second_button),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth(),
                    onClick = {
                        viewModel.openFeedback()
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))

                // The primary action returns to the orders list, the same target as dismissing the
                // dialog.
                ActionButton(text = stringResource(R.string.state_cancellation_order_button),
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    enabled = true,
                    onClick = {
                        viewModel.openOrders()
                    })
        }
    }

    /**
     * Shown when statusCancel is true.
     */
    @Composable
    fun SuccessContent() {

        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {

            // Same layout as FailureContent's message block, with the success image and strings.
            Column(Modifier
                .fillMaxWidth()
                .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally) {

                Spacer(modifier = Modifier.height(56.dp))

                Image(
                    painter = painterResource(R.drawable.medium_success_box),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                )

                Text(text = stringResource(R.string.state_cancellation_order_success_title),
                    modifier = Modifier
                        .padding(top = 32.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(
                        color = AppColorsLocal.LocalAppColors.current.primary.lightest
                    ))

                Text(text = stringResource(R.string.state_cancellation_order_success_description),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                    ))

            }

            // Success has only one button: there is no feedback option, just the return to orders.
            ActionButton(text = stringResource(R.string.state_cancellation_order_button),
                modifier = Modifier
                    .padding(bottom = 24.dp),
                enabled = true,
                onClick = {
                    viewModel.openOrders()
                })
        }
    }
}
