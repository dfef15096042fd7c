/*
 * A one-screen Compose announcement hosted in an AuthCardFragment that leads the user on to the
 * account check. Its header draws the layout, registers two user-flow callbacks on the injected
 * flow view, and watches the view model's result state. The close icon, the action button and a
 * finished result for a user who has already seen onboarding all end in completeOnboarding. That
 * method writes a flag to SettingsStore only when asked, then starts the account check in the
 * fragment's lifecycle scope.
 */
package br.com.garnovel.feature_card_authentication.card_access.onboarding_news

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.permission.AuthCardFragment
import app.cardregister.view.CepRegisterFlowView
import app.repository.SettingsStore
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import app.fragments.postNeutral
import kotlinx.coroutines.launch
import app.account.onboarding.AccountOnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton
import app.userdata.UserFlow

class AppNewsFragment : AuthCardFragment() {

    /**
     * Koin builds this with the fragment itself as its parameter; it receives the flow callbacks
     * and runs the account check.
     */
    val newsController: CepRegisterFlowView by inject { parametersOf(this) }
    val viewModel by viewModel<AccountOnboardingViewModel>()
    private val settingsStore: SettingsStore by inject()

    @Composable
    override fun renderHeader() {
        renderNewsLayout()
        // The key true never changes, so the callbacks are registered once when the header enters
        // composition, not again on each recomposition.
        LaunchedEffect(true) {
            newsController.setCallbacks(
                onCardAccess = { viewModel.startUserFlow(UserFlow.ACCESS) },
                onMyAccount = { viewModel.startUserFlow(UserFlow.ACCOUNT) }
            )
        }
        // Collects the result state on every composition of the header, so a result that arrives
        // while the screen is shown can end it at once.
        observeOnboardingState()
        // Back presses are consumed; the screen is left only through its own actions.
        BackHandler {}
    }

    @Composable
    override fun renderBody() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, once the view is already gone, and passes the view model's current
        // result state to postNeutral.
        postNeutral(viewModel.getResultState())
    }

    @Composable
    fun renderNewsLayout() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With indication null, a tap gives no ripple; closing here stores the account
            // onboarding flag through markSeen = true.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_large),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(24.dp)
                    .composed {
                        // Close action without ripple feedback
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { completeOnboarding(markSeen = true) }
                    },
                tint = LocalAppColors.current.primary.dark
            )
            // The weights 0.7 and 1 split the free height, so the content sits a little above
            // centre: with 340dp free, 140dp go above the image and 200dp below the subtitle.
            Spacer(Modifier.weight(0.7f))
            Image(
                painter = painterResource(R.drawable.medium_success_garnovel_account),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.app_news_title),
                modifier = Modifier.padding(horizontal = 48.dp, vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.large.copy(color = LocalAppColors.current.primary.main)
            )
            Text(
                text = stringResource(R.string.app_news_subtitle),
                modifier = Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark)
            )
            Spacer(Modifier.weight(1f))
            // This button stores only the app-news flag and passes markSeen = false, so the
            // account onboarding flag is left as it is.
            ActionButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                text = stringResource(R.string.app_news_button_text),
                enabled = true,
                onClick = {
                    settingsStore.putBoolean("br.com.garnovel.HasSeenAppNews", true)
                    completeOnboarding(markSeen = false)
                }
            )
        }
    }

    @Composable
    fun observeOnboardingState() {
        // Success and error are handled the same way: the screen ends only if hasSeenOnboarding()
        // is true, and otherwise it stays shown.
        ResourceObserver.Observe(
            this,
            viewModel.getResultState().value,
            onSuccess = {
                if (viewModel.hasSeenOnboarding()) {
                    completeOnboarding(markSeen = false)
                }
            },
            onError = {
                if (viewModel.hasSeenOnboarding()) {
                    completeOnboarding(markSeen = false)
                }
            }
        )
    }

    /**
     * The optional flag write happens at once, while the check runs later in a coroutine.
     */
    fun completeOnboarding(markSeen: Boolean) {
        if (markSeen) {
            settingsStore.putBoolean("br.com.garnovel.HasSeenAccountOnboarding", true)
        }
        // lifecycleScope belongs to the fragment, so the check is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            val controller = newsController
            val isAccountOnboarding = viewModel.accountFlowActive
            controller.launchMyAccountCheck()
        }
    }
}
