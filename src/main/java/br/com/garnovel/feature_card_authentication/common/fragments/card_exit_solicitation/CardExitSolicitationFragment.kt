/*
 * Shows a screen that asks the user to confirm leaving a flow, with texts and button actions
 * picked by the flow view. renderHeader first observes the exit request result, then lets the flow
 * view choose which callback fills the locals, then draws ScreenContent from them. Continuing goes
 * back through the activity's back dispatcher. Leaving sends an exit request through the view
 * model, and the observer closes the flow when that request succeeds or shows an error when it
 * fails.
 */
package br.com.garnovel.feature_card_authentication.common.fragments.card_exit_solicitation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.DialogScaffold
import base.ResourceObserver
import buttons.PrimaryButton
import com.artech.eaplic.garnovel.R
import app.cardregister.view.BaseView
import app.cardregister.view.CepRegisterFlowView
import app.userbar.BackButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.account.status.StatusRequestViewModel
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class CardExitSolicitationFragment : DialogScaffold() {
    /**
     * Resolved lazily from Koin on first access, with this fragment passed as the injection
     * parameter.
     */
    private val flowView: CepRegisterFlowView by inject { parametersOf(this) }
    /**
     * Scoped to this fragment, so the pending exit result survives configuration changes.
     */
    private val viewModel: StatusRequestViewModel by viewModels()

    @Composable
    override fun renderHeader() {
        // Called at the start of every header composition, before the texts are built, so a
        // completed exit request is handled even when nothing else changes.
        ChangeMyAddressAction()

        // Plain locals, not Compose state, rebuilt on each recomposition; they stay empty strings
        // and no-op actions unless a callback below assigns them.
        var title = ""
        var subTitle = ""
        var continueText = ""
        var cancelText = ""
        var continueAction: () -> Unit = {}
        var cancelAction: () -> Unit = {}

        // The flow decides which of the two texts and action sets applies.
        flowView.setOptionalCallbacks(
            onCardRegister = {
                title = getString(R.string.card_exit_solicitation_title)
                subTitle = getString(R.string.card_exit_solicitation_description)
                continueText = getString(R.string.card_exit_solicitation_continue_button)
                cancelText = getString(R.string.card_exit_solicitation_exit_button)
                continueAction = { activity?.onBackPressedDispatcher?.onBackPressed() }
                cancelAction = { viewModel.requestExit() }
            },
            default = {
                title = getString(R.string.validation_information_title)
                subTitle = getString(R.string.validation_information_sub_title)
                continueText = getString(R.string.continue_and_send_data)
                cancelText = getString(R.string.leave_anyway)
                continueAction = { activity?.onBackPressedDispatcher?.onBackPressed() }
                cancelAction = { viewModel.requestExit() }
            }
        )
        // Reads the locals after setOptionalCallbacks returns, so the chosen texts appear only if
        // the flow view runs its callback synchronously.
        ScreenContent(title, subTitle, continueText, cancelText, continueAction, cancelAction)
    }

    @Composable
    override fun renderBody() {
        // This screen adds nothing to this slot.
    }

    @Composable
    fun ChangeMyAddressAction() {
        // Success ends the whole flow. A null error is replaced by a bare Throwable so showError
        // always gets a non-null value.
        ResourceObserver.Observe(
            this,
            viewModel.getResultState().value,
            { flowView.exitFlow() },
            { showError(it ?: Throwable()) }
        )
    }

    /**
     * The action parameters default to no-ops, so a caller may omit them and the buttons still
     * render but do nothing.
     */
    @Composable
    fun ScreenContent(
        title: String,
        subTitle: String,
        btnContinueText: String,
        btnCancelText: String,
        continueAction: () -> Unit = {},
        cancelAction: () -> Unit = {},
    ) {
        // The outer column fills the screen. The inner column's weight(1f) takes the remaining
        // height, which keeps both buttons pinned to the bottom while the message area scrolls.
        Column(modifier = Modifier.fillMaxSize()) {
            // Has the same effect as the continue action, returning through the back dispatcher.
            BackButton({ activity?.onBackPressedDispatcher?.onBackPressed() })
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 32.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative image with no content description, so accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.medium_neutral_liberty_mobile_out),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 18.dp)
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 8.dp),
                    style = LocalAppTypography.current.extraBold.title.copy(
                        color = LocalAppColors.current.primary.main,
                        textAlign = TextAlign.Center
                    )
                )
                Text(
                    text = subTitle,
                    modifier = Modifier.padding(8.dp),
                    style = LocalAppTypography.current.regular.body.copy(
                        color = LocalAppColors.current.neutral.dark,
                        textAlign = TextAlign.Center
                    )
                )
            }
            // The leave option is shown as a full-width text button above the emphasized continue
            // button.
            TextButton(btnCancelText, Modifier.fillMaxWidth(), onClick = cancelAction)
            PrimaryButton(
                Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                btnContinueText,
                true,
                onClick = continueAction
            )
        }
    }
}
