package br.com.garnovel.feature_card_authentication.card_register.cep

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import app.navbar.backButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import app.theme2.ExtraBoldTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton

/**
 * Screen shown when the entered CEP is not allowed; every tracking event here uses the same
 * "not_allowed_cep" screen name.
 */
class CepUnavailableFragment : AuthCardFragment() {

    /**
     * The card registration flow's navigation, built with this screen as its parameter.
     */
    private val viewModel: CepRegisterFlowView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The equal weights split the spare height above and below the body, centring it and
            // pushing the button to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            Body()
            Spacer(modifier = Modifier.weight(1f))
            GoShoppingButton()
        }
    }

    @Composable
    override fun renderBody() {
        // The tap is tracked before delegating to the dispatcher; with no attached activity the
        // call chain is skipped and nothing happens.
        backButton(
            onClick = {
                trackButtonClick("not_allowed_cep", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged once per attach, not on every recomposition.
        trackScreenView("not_allowed_cep")
    }

    @Composable
    private fun GoShoppingButton() {
        ActionButton(
            text = stringResource(id = R.string.go_to_shopping),
            enabled = true,
            onClick = {
                trackButtonClick("not_allowed_cep", "go_shopping")
                // Without a deliverable CEP the user is sent to shopping.
                viewModel.openShoppingNavigation()
            },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
        )
    }

    @Composable
    private fun Body() {
        Image(
            modifier = Modifier
                .size(168.dp),
            painter = painterResource(id = R.drawable.medium_warning_pin_with_sign),
            contentDescription = null,
        )
        Text(
            modifier = Modifier
                .padding(
                    top = 24.dp
                ),
            text = stringResource(id = R.string.cep_unavailable_title),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.headline.copy(
                color = LocalAppColors.current.primary.lightest
            ),
        )
        Text(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 30.dp,
                ),
            // Description with its middle part set in the extra-bold font
            text = buildAnnotatedString {
                // The three parts are joined with no separators, so any spacing must live in the
                // string resources themselves.
                append(stringResource(id = R.string.cep_unavailable_description))
                withStyle(SpanStyle(fontFamily = ExtraBoldTypography.fontFamily)) {
                    append(stringResource(id = R.string.cep_unavailable_description_bold))
                }
                append(stringResource(id = R.string.cep_unavailable_description_complementation))
            },
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.large.copy(
                color = LocalAppColors.current.neutral.gray2
            ),
        )
    }

}
