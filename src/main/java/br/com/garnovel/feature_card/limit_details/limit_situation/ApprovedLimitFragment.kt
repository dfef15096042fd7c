/*
 * Shows a full-screen confirmation that a new card limit is available, drawn as a scrollable
 * column from renderHeader while renderBody stays empty. The column stacks an illustration, a bold
 * heading in the brand primary colour, a centred explanatory text and one action button. The
 * button's click is the only place that reaches the StatementView injected through Koin, where it
 * calls clearInput.
 */
package br.com.garnovel.feature_card.limit_details.limit_situation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class ApprovedLimitFragment : AuthCardFragment() {
    /**
     * Koin resolves this lazily on first access and passes this fragment as the injection
     * parameter; here the first access happens inside the button's click handler.
     */
    private val viewModel: StatementView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        ApprovedContent()
        // Back presses are swallowed on this screen.
        BackHandler {}
    }

    @Composable
    override fun renderBody() {
        // The whole screen is drawn in the header.
    }

    /**
     * Styles and colours are read from the LocalAppTypography and LocalAppColors composition
     * locals, so they follow whatever theme provides those values above this composable.
     */
    @Composable
    fun ApprovedContent() {
        // Padding is applied after verticalScroll, so the 16 dp horizontal inset sits inside the
        // scrolled content rather than around the scroll container.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.medium_success_card_mobile_hand),
                contentDescription = null
            )
            // The heading keeps the default text alignment, unlike the body text below, and gets
            // its brand colour by copying the theme style.
            Text(
                text = stringResource(R.string.new_limit_available),
                modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
                style = LocalAppTypography.current.extraBold.heading
                    .copy(color = LocalAppColors.current.brandPrimary.main)
            )
            Text(
                text = stringResource(R.string.you_now_have_a_new_limit_for_your_Garnovel_card),
                modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.regular.body
                    .copy(color = LocalAppColors.current.neutral.text)
            )
            Spacer(Modifier.weight(1f))
            // The vertical padding gives 24 dp above and below the button; its handler only calls
            // clearInput and passes nothing from this screen.
            ActionButton(
                Modifier.padding(vertical = 24.dp),
                stringResource(R.string.see_new_limit),
                true,
                { viewModel.clearInput() }
            )
        }
    }
}
