/*
 * A dialog screen that tells the user a new device was detected and offers two ways forward. All
 * content is drawn from renderHeader, and the body stays empty. "Do it later" posts loading to the
 * view model's unitEvents and runs lockService. When that resource reaches success, ObserveState
 * makes the presenter open card home with access. "Access" clears the stored device session and
 * navigates to the card access flow. unitEvents is the shared state: it is written by the later
 * button, read by ObserveState, and reset to neutral in onDestroyView.
 */
package br.com.garnovel.feature_card_authentication.card_user_device.new_device

import android.content.Context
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
import app.cardregister.view.CardAuthView
import app.device.DeviceSessionStore
import app.fragments.postLoading
import app.fragments.postNeutral
import app.permission.PromptDialog
import base.ResourceObserver
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton as Button
import app.ui.button2.TextButton
import cardauth.session.CardSessionStarter
import cardauth.session.SessionErrorHandler
import cardauth.session.SessionViewModel
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Koin supplies both fields lazily: the view model through the viewModel delegate, and the
 * presenter through inject with this fragment passed as its parameter.
 */
class NewDeviceDetectedFragment : PromptDialog() {
    // viewModel
    private val viewModel: SessionViewModel by viewModel()
    // presenter
    private val presenter: CardAuthView by inject { parametersOf(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The screen view is recorded on attach, before any view exists, so it is sent once per
        // attach rather than once per recomposition.
        trackScreenView("new_device_detected")
    }

    /**
     * Resetting the event resource to neutral keeps a success left over from this view from
     * calling presenter.openCardHomeWithAccess() again when the screen is drawn next time.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.unitEvents.postNeutral()
    }

    @Composable
    override fun renderBody() = Unit

    @Composable
    override fun renderHeader() {
        // Back presses are consumed and ignored on this screen
        BackHandler {}

        // Runs on every composition of the header, so ResourceObserver is given the current
        // unitEvents value each time the header recomposes.
        ObserveState()

        MainLayout()
    }

    @Composable
    private fun MainLayout() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Illustration()
            Title()
            DescriptionText()
            Spacer(modifier = Modifier.weight(1f))
            LaterButton()
            AccessButton()
        }
    }

    @Composable
    private fun Illustration() {
        // A null content description marks the image as decorative, so accessibility services do
        // not announce it.
        Image(
            painter = painterResource(R.drawable.medium_neutral_mobile_hand),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 32.dp,
                end = 32.dp,
                top = 56.dp,
                bottom = 0.dp
            ),
        )
    }

    @Composable
    private fun Title() {
        Text(
            text = stringResource(R.string.new_device_detected_title),
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.title.copy(color = LocalAppColors.current.primary.main),
        )
    }

    @Composable
    private fun DescriptionText() {
        Text(
            text = stringResource(R.string.new_device_detected_description),
            modifier = Modifier.padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.body.copy(color = LocalAppColors.current.neutral.strong),
        )
    }

    @Composable
    private fun LaterButton() {
        TextButton(
            text = stringResource(R.string.do_it_later),
            modifier = Modifier.padding(16.dp),
            onClick = {
                trackDoItLaterClicked()
                context?.let {
                    // Loading is posted before the use case runs. When the session starts
                    // successfully, ObserveState sees the success and moves on through
                    // presenter.openCardHomeWithAccess(). Nothing happens if the fragment is no longer attached.
                    viewModel.unitEvents.postLoading()
                    // The use case gets Unit as input, and both the error handler and the session
                    // starter are built around the same view model. The starter also receives the
                    // attached context.
                    viewModel.lockService.execute(
                        Unit,
                        SessionErrorHandler(viewModel),
                        CardSessionStarter(viewModel, it),
                    )
                }
            }
        )
    }

    @Composable
    private fun AccessButton() {
        Button(
            text = stringResource(R.string.new_device_detected_button),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            enabled = true,
            onClick = {
                trackAccessClicked()
                context?.let {
                    // The device session is cleared only while a context is available, but
                    // navigation below runs either way.
                    DeviceSessionStore(it).clear()
                }
                presenter.openCardAccessNavigation()
            }
        )
    }

    @Composable
    private fun ObserveState() = ResourceObserver.observe(
        screen = this,
        resource = viewModel.unitEvents.value,
        onSuccess = {
            presenter.openCardHomeWithAccess()
        }
    )

    private fun trackDoItLaterClicked() {
        // The do-later button is reported under the action name go_shopping, which does not match
        // its visible text.
        trackButtonClick(
            "new_device_detected",
            "go_shopping",
        )
    }

    private fun trackAccessClicked() {
        // Both click trackers use the same screen name as the screen view sent from onAttach, so
        // these events group under one screen.
        trackButtonClick(
            "new_device_detected",
            "access",
        )
    }
}
