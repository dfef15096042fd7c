package br.com.garnovel.feature_card_authentication.card_register.policies_and_terms

import app.addresses.InfoCards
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class PoliciesAndTermsFragment : AuthCardFragment() {

    /**
     * Koin resolves this lazily, so the first access comes from a card's click handler.
     */
    private val flowView: CepRegisterFlowView by viewModel()

    @Composable
    override fun renderHeader() {
        HandleBackNavigation()
    }

    @Composable
    override fun renderBody() {
        policiesContent()
    }

    @Composable
    fun policiesContent() {
        // The outer column centres the scrolling column vertically in the available space.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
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
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.headlineH4900.copy(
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
                    style = AppTypographyLocal.LocalAppTypography.current.regular.paragraphP400.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                    )
                )
                InfoCards(
                    title = stringResource(id = R.string.credit_policy),
                    submit = {
                        flowView.gotoTermsAndConditionsAccessKey(
                            getString(R.string.agree_credit_terms_garnovel_title),
                            "0"
                        )
                    })
                Spacer(
                    modifier = Modifier.height(
                        16.dp
                    )
                )
                InfoCards(
                    title = stringResource(id = R.string.privacy_policy),
                    submit = {
                        flowView.gotoTermsAndConditionsAccessKey(
                            getString(R.string.privacy_policy),
                            "1"
                        )
                    })
                Spacer(
                    modifier = Modifier.height(
                        16.dp
                    )
                )
                InfoCards(
                    title = stringResource(id = R.string.website_policies),
                    submit = {
                        flowView.gotoTermsAndConditionsAccessKey(
                            getString(R.string.website_policies),
                            "3"
                        )
                    })
            }
        }
    }
}
