/*
 * Builds the pay-with-your-bank onboarding screen in Compose: a title and subtitle, then three
 * icon-and-text steps separated by dividers, then a help row and a confirm button. All content is
 * drawn from renderHeader, which first reads the billetsArgs argument into a field so the confirm
 * button can later pass it to the view model. The view model is a FormActions instance resolved
 * lazily through Koin, with this fragment passed as the injection parameter.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import base.BaseComposeFragment
import button.PrimaryButton
import app.addresses.selectableItem
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class PayWithBankOnboardingFragment : BaseComposeFragment() {

        /**
         * Resolved once, on first access, under a lock. In the code shown, that first access is
         * inside the click handlers, so Koin runs when the help row or the button is first tapped.
         */
        private val viewModel by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            ViewModelResolver(this, FragmentOwnerProvider(this))
        )

        /**
         * Empty until renderHeader runs. The confirm button sends whatever value this field holds
         * at the moment of the click.
         */
        private var billetsArgs = ""

        @Composable
        override fun renderHeader() {
            // Read again each time the header composes. A missing bundle or a missing key both
            // give an empty string rather than null.
            billetsArgs = arguments?.getString("billetsArgs").orEmpty()
            // The entire screen is emitted from the header slot.
            showContent()
        }

        @Composable
        override fun renderBody() {
            // Only delegates to the base implementation, so this fragment adds nothing to the
            // body.
            super.renderBody()
        }

        @Composable
        private fun showFaq() {
            // The help row's click passes the authorization toolbar title to showWarning, not this
            // FAQ text. getString resolves that title at click time, outside composition.
            val faq = stringResource(id = R.string.pay_with_your_bank_onboarding_faq)
            selectableItem(
                modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
                title = faq,
                onClick = {
                    viewModel.showWarning(
                        getString(R.string.pay_with_bank_authorization_toolbar_title))
                },
                icon = R.drawable.square_icon_cards_doubt
            )

            // Always enabled. An empty billetsArgs is still sent to setHint when the argument was
            // absent.
            val confirm = stringResource(id = R.string.pay_with_your_bank_onboarding_button)
            PrimaryButton(
                modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
                text = confirm,
                enabled = true,
                onClick = { viewModel.setHint(billetsArgs) }
            )
        }

        @Composable
        private fun showSpacer() {
            // Padding comes before height, so the element is 33 dp tall (16 + 1 + 16). Within that
            // space, the soft primary line is 1 dp and is inset 16 dp from each side.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(1.dp),
                color = LocalAppColors.current.primary.soft
            )
        }

        @Composable
        private fun showItem(@DrawableRes icon: Int, @StringRes text: Int) {
            val value = stringResource(id = text)
            // Centres the icon and its label as a group, with an 8 dp gap between them.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description leaves the image without a spoken label, so only the
                // text describes the step.
                Image(painterResource(id = icon), null)
                Text(
                    text = value,
                    modifier = Modifier.padding(start = 8.dp),
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.label.medium
                        .copy(color = LocalAppColors.current.neutral.medium)
                )
            }
        }

        @Composable
        private fun showContent() {
            // Padding is applied after verticalScroll, so the 16 dp and 24 dp insets scroll along
            // with the content instead of framing a fixed viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                showTitle()
                // The three steps appear in fixed order. Dividers go only between steps, never
                // after the third.
                showItem(
                    icon = R.drawable.small_neutral_mobile_list,
                    text = R.string.pay_with_your_bank_onboarding_first_item
                )
                showSpacer()
                showItem(
                    icon = R.drawable.small_neutral_mobile_hand,
                    text = R.string.pay_with_your_bank_onboarding_second_item
                )
                showSpacer()
                showItem(
                    icon = R.drawable.small_neutral_mobile_ok,
                    text = R.string.pay_with_your_bank_onboarding_third_item
                )

                // A weighted spacer between the steps and the help block, taking whatever free
                // height the Column gives weighted children.
                Spacer(modifier = Modifier.weight(1f))
                showFaq()
            }
        }

        @Composable
        private fun showTitle() {
            // Both texts are centred with 24 dp side insets. The subtitle also adds 8 dp above and
            // 16 dp below before the first step.
            val title = stringResource(R.string.statement_pay_with_your_bank)
            Text(
                text = title,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.heading
                    .copy(color = LocalAppColors.current.primary.strong)
            )
            val subtitle = stringResource(R.string.pay_with_your_bank_onboarding_subtitle)
            Text(
                text = subtitle,
                modifier = Modifier.padding(24.dp, 8.dp, 24.dp, 16.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.medium
                    .copy(color = LocalAppColors.current.neutral.medium)
            )
        }
}
