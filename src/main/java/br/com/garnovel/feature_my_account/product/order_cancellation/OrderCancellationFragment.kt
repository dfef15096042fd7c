/*
 * Renders a dialog for cancelling an order that, rather than cancelling anything itself, sends the
 * user to support with the order number. renderHeader composes the illustrated body and copies the
 * "orderNumber" fragment argument into Compose state. renderBody shows the titled, dismissible
 * dialog. The action button reads that state only when clicked, so it gets whatever number the
 * header stored.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nav.callbacks.Navigator
import app.permission.DialogScaffold
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OrderCancellationFragment : DialogScaffold() {

    // Resolved from Koin with this fragment passed as a parameter
    private val viewModel: Navigator by inject { parametersOf(this) }

    /**
     * Stays at its initial value when the fragment has no "orderNumber" argument, and that value
     * is then what openSupport receives.
     */
    private val orderNumber = mutableStateOf("")

    @Composable
    override fun renderHeader() {
        OrderCancellationBody()
        // Runs on every composition of renderHeader; writing an equal string to a default
        // mutableStateOf does not trigger another recomposition. It comes after the body call, but
        // the button reads the value lazily, so the order does not affect the click.
        arguments?.getString("orderNumber")?.let {
            orderNumber.value = it
        }
    }

    @Composable
    override fun renderBody() {
        ShowDialog(
            title = stringResource(id = R.string.order_cancellation),
            showCloseButton = true,
            dismissible = true,
            onDismiss = {
                viewModel.openOrders()
            },
        )
    }

    @Composable
    private fun OrderCancellationBody() {
        // The outer column scrolls vertically, and the weighted inner column takes the leftover
        // space so the button sits below the illustration and texts.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(56.dp))
                Image(
                    painter = painterResource(id = R.drawable.medium_shopping_box),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight()
                )
                // The same title string is reused as the button label below.
                Text(
                    text = stringResource(id = R.string.cancel_order_title),
                    style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest),
                    modifier = Modifier
                        .padding(top = 32.dp),
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.cancel_order_description),
                    style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Center
                )
            }
            ActionButton(
                modifier = Modifier.padding(bottom = 24.dp),
                enabled = true,
                text = stringResource(id = R.string.cancel_order_title),
                onClick = {
                    viewModel.openSupport(orderNumber.value)
                }
            )
        }
    }
}
