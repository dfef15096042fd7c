/*
 * Builds a Compose screen in the card registration flow that lists three policy cards under a
 * title and description. Tapping a card asks the injected CepRegisterFlowView to show a bottom
 * sheet, passing a title and a fixed string code for that policy. renderHeader and renderBody
 * override AuthCardFragment hooks; the header only offers a back button.
 */
package br.com.garnovel.feature_card_authentication.card_register.policies_and_terms

import app.ui3.ArrowActionButton
import app.userbar.BackButton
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class PoliciesAndTermsFragment : AuthCardFragment() {

    /**
     * Koin's inject is lazy, so the flow view is first resolved when a card is tapped. It receives
     * this fragment as its parameter.
     */
    private val flowView: CepRegisterFlowView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // The back press goes through the activity's dispatcher, so any registered back callbacks
        // run first. If the fragment has no activity, the tap does nothing.
        BackButton { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    @Composable
    override fun renderBody() {
        policiesContent()
    }

    @Composable
    fun policiesContent() {
        // The outer column fills the screen and centres the inner block vertically when it is
        // shorter than the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // verticalScroll comes before padding, so the 96dp top and bottom gaps are part of the
            // scrolled content. Long text and cards stay reachable on small screens instead of
            // being clipped.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = 16.dp,
                        vertical = 96.dp
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.garnovel_policies_title),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.headline.copy(
                        color = AppColorsLocal.LocalAppColors.current.primary.lightest
                    )
                )
                Text(
                    text = stringResource(R.string.garnovel_policies_description),
                    modifier = Modifier.padding(
                        top = 8.dp,
                        bottom = 16.dp
                    ),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                    )
                )
                // Each card sends a fixed code as the second argument ("0" here, then "1" and
                // "3"), and the flow view receives it unchanged.
                PolicyCard(
                    title = stringResource(id = R.string.credit_policy),
                    submit = {
                        flowView.showBottomSheet(
                            getString(R.string.agree_credit_terms_garnovel_title),
                            "0"
                        )
                    })
                Spacer(
                    modifier = Modifier.height(
                        16.dp
                    )
                )
                PolicyCard(
                    title = stringResource(id = R.string.privacy_policy),
                    submit = {
                        flowView.showBottomSheet(
                            getString(R.string.privacy_policy),
                            "1"
                        )
                    })
                Spacer(
                    modifier = Modifier.height(
                        16.dp
                    )
                )
                // The website policies card follows the same pattern, with code "3".
                PolicyCard(
                    title = stringResource(id = R.string.website_policies),
                    submit = {
                        flowView.showBottomSheet(
                            getString(R.string.website_policies),
                            "3"
                        )
                    })
            }
        }
    }

    /**
     * One policy: its title on a row with an arrow; a tap opens the policy's sheet.
     */
    @Composable
    fun PolicyCard(title: String, submit: () -> Unit) {
        // enabled is fixed to true, so every card can always be tapped.
        ArrowActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            enabled = true,
            onClick = submit,
        )
    }
}
