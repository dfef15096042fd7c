/*
 * Shows a full-screen notice that the limit increase was refused, drawn in a scrollable column
 * from renderHeader while renderBody stays empty. Below a warning illustration and a centred
 * heading it offers two actions: a text button that calls dismiss and a primary button that calls
 * refresh. Both call the StatementView injected through Koin with this fragment as parameter.
 * Fixed-height spacers set the gaps between the items.
 */
package br.com.garnovel.feature_card.limit_details.limit_situation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import androidx.compose.foundation.layout.Column
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class RejectedLimitFragment : AuthCardFragment() {
    /**
     * Resolved lazily, so it is first read inside one of the two click handlers.
     */
    private val viewModel: StatementView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        RejectedContent()
        // Back presses are swallowed on this screen.
        BackHandler {}
    }

    @Composable
    override fun renderBody() {
        // The whole screen is drawn in the header.
    }

    @Composable
    fun RejectedContent() {
        // Here padding comes before verticalScroll, so the 16 dp inset wraps the scroll container
        // instead of the scrolled content, the reverse of the approved screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each weighted spacer is paired with a fixed 32 dp spacer, so at least 32 dp stays
            // above the image and above the buttons even when no free height is shared out.
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(R.drawable.medium_warning_card_mobile_hand),
                contentDescription = null
            )
            Spacer(Modifier.height(16.dp))
            // The heading is centred and inset a further 24 dp on each side, on top of the
            // column's 16 dp.
            Text(
                text = stringResource(R.string.we_couldnt_increase_your_limit),
                modifier = Modifier.padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.heading
                    .copy(color = LocalAppColors.current.brandPrimary.main)
            )
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(32.dp))
            // Secondary action, placed above the primary button with 8 dp between them.
            TextButton(
                stringResource(R.string.tips_to_improve_limit),
                onClick = { viewModel.dismiss() }
            )
            Spacer(Modifier.height(8.dp))
            // Named arguments are used, so no modifier is passed; the 24 dp spacer below supplies
            // the bottom margin instead of padding.
            ActionButton(
                text = stringResource(R.string.understood),
                enabled = true,
                onClick = { viewModel.refresh() }
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
