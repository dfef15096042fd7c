/*
 * Shows the withdrawal-available confirmation screen as the header of an AuthCardFragment and
 * leaves the body empty. The header sets the status bar color and draws a centered column with a
 * success image, a title, a text and two buttons. The view model is a Navigator resolved lazily
 * from Koin with this fragment as its parameter, so the lookup first happens when the see-later
 * button is clicked. That button casts the result back to Navigator and opens the terms, while the
 * details button is bound to NoOpCallback.
 */
package br.com.garnovel.feature_my_account.product.withdrawal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import app.nav.callbacks.Navigator
import app.util.setStatusBarColor
import app.ui.button2.TextButton
import theme.LocalColors
import theme.LocalTypography
import app.permission.AuthCardFragment

class WithdrawalAvailableFragment : AuthCardFragment(){

    /**
     * SYNCHRONIZED runs the Koin lookup only once, even on concurrent first access. The provider
     * returns Any, hence the cast at the click site.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ScopedViewModelProvider(this, FragmentOwnerProvider(this))
    )

    @Composable
    override fun renderHeader() {
        // When the fragment is detached, context is null and the color call is skipped; otherwise
        // it runs on every recomposition of the header.
        context?.setStatusBarColor(R.color.brand_primary_dark)
        AvailableScreen()
    }

    /**
     * Renders nothing; all of this screen's content comes from renderHeader.
     */
    @Composable
    override fun renderBody() {

    }

    @Composable
    fun AvailableScreen(){
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 0.5 and 1 weights split the leftover height 1:2. For example, with 300dp free,
            // 100dp goes above the content and 200dp below, so the content sits above center.
            Spacer(modifier = Modifier.weight(0.5f))

            Image(
                painter = painterResource(id = R.drawable.medium_success_box),
                contentDescription = null
            )

            Text(
                text = stringResource(id = R.string.withdrawal_available_title),
                modifier = Modifier.padding(
                    horizontal = 40.dp,
                    vertical = 8.dp
                ),
                style = LocalTypography.current.heading.title.copy(
                    color = LocalColors.current.content.primary,
                    textAlign = TextAlign.Center
                )
            )

            Text(
                text = stringResource(id = R.string.withdrawal_available_text),
                modifier = Modifier.padding(
                    horizontal = 40.dp
                ),
                style = LocalTypography.current.body.regular.copy(
                    color = LocalColors.current.neutral.medium,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.weight(1f))

            TextButton(
                text = stringResource(id = R.string.withdrawal_available_button_see_later),
                modifier = Modifier.padding(16.dp),
                onClick = { (viewModel as Navigator).openTerms() }
            )

            ArrowActionButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(id = R.string.withdrawal_available_button_see_withdrawal_details),
                enabled = true,
                onClick = NoOpCallback
            )
        }
    }
}
