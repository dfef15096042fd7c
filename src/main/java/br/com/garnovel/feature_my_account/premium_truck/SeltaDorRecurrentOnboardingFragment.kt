/*
 * Renders a Compose onboarding screen on top of AuthCardFragment: the header slot holds a title, a
 * description, two icon rows and a continue button, and the body slot holds a back button. A
 * continue tap goes to a ListCallbacks instance injected by Koin with this fragment as its
 * parameter, as onRefreshed. The back button forwards to the activity's back dispatcher. No state
 * is kept beyond the injected callbacks.
 */
package br.com.garnovel.feature_my_account.premium_truck

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.nav.callbacks.ListCallbacks
import com.artech.eaplic.garnovel.R
import app.navbar.backButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton

class SeltaDorRecurrentOnboardingFragment: AuthCardFragment() {
    /**
     * Koin's inject delegate resolves this lazily on first access, and parametersOf(this) hands
     * the fragment itself to the ListCallbacks definition.
     */
    private val viewModel: ListCallbacks by inject { parametersOf(this) }

    /**
     * The whole onboarding content is drawn in the header slot, not in the body.
     */
    @Composable
    override fun renderHeader() { showContent() }

    @Composable
    override fun renderBody() {
        // activity is null once the fragment is detached, so the safe calls make the tap do
        // nothing then.
        backButton(
            onClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    /**
     * One row of icon, bold title and gray description, followed by a 1dp divider unless
     * shouldShowDivider is false.
     */
    @Composable
    private fun showItem(
        @DrawableRes iconRes: Int,
        title: String,
        data: String,
        shouldShowDivider: Boolean = true
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = 16.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
            )

            Spacer(modifier = Modifier.width(8.dp))

            Column {
                Text(
                    text = title,
                    style = AppTypographyLocal.LocalAppTypography.current.semiBold.size16.copy(
                        color = AppColorsLocal.LocalAppColors.current.primary.lightest
                    ),
                )

                // End padding of 8dp keeps long description text off the row's right edge.
                Text(
                    text = data,
                    modifier = Modifier.padding(
                        end = 8.dp
                    ),
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                    )
                )
            }
        }

        if(shouldShowDivider) {
            Divider(
                color = AppColorsLocal.LocalAppColors.current.primary.dark,
                thickness = 1.dp
            )
        }
    }

    @Composable
    private fun showContent() {
        Column(
            modifier = Modifier.fillMaxSize().padding(
                horizontal = 16.dp
            )
        ) {
            // Padding is chained: 24dp above, plus 16dp on each side on top of the Column's own
            // 16dp, so the centered title sits 32dp in from each screen edge.
            Text(
                text = stringResource(R.string.recurrent_onboarding_title),
                modifier = Modifier.padding(
                    top = 24.dp
                ).padding(
                    horizontal = 16.dp
                ),
                style = AppTypographyLocal.LocalAppTypography.current.semiBold.size22.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.lightest
                ),
                textAlign = TextAlign.Center
            )

            // Same double horizontal inset as the title, 32dp from each edge, with only 8dp above.
            Text(
                text = stringResource(R.string.recurrent_onboarding_description),
                modifier = Modifier.padding(
                    top = 8.dp
                ).padding(
                    horizontal = 16.dp
                ),
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                ),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The first item keeps the default divider, which separates it from the second item.
            showItem(
                iconRes = R.drawable.small_neutral_recurrent_twelve,
                title = stringResource(R.string.recurrent_onboarding_first_item_title),
                data = stringResource(R.string.recurrent_onboarding_first_item_description)
            )

            // The divider is turned off on the last item, so no line sits between it and the
            // spacer and button below.
            showItem(
                iconRes = R.drawable.small_neutral_ticket_truck,
                title = stringResource(R.string.recurrent_onboarding_second_item_title),
                data = stringResource(R.string.recurrent_onboarding_second_item_description),
                shouldShowDivider = false
            )

            // Pushes the button to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))

            // The button is always enabled, and a tap goes straight to the injected callbacks as
            // onRefreshed with no local check or state change.
            ActionButton(
                modifier = Modifier.padding(
                    vertical = 24.dp
                ),
                text = stringResource(R.string.premium_truck_contracting_consent_continue),
                onClick = { viewModel.onRefreshed() },
                enabled = true
            )
        }
    }
}
