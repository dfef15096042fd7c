/*
 * Draws an onboarding screen that lists what the user needs before card registration, and passes
 * user actions to OnboardingViewModel through its dispatch. createViewModel gets the view model
 * from Koin and attaches a CepRegisterFlowView built with this screen as its parameter.
 * onViewModelReady then dispatches GetArgument followed by ConfirmAction. renderContent casts the
 * view model's state to OnboardingCardViewState and hands it, with dispatch, to showContent, which
 * draws the instruction list and a Continue button. The phone-signal item appears only when the
 * state holds a non-empty cpf.
 */
package br.com.garnovel.feature_card_authentication.card_register.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.cardregister.onboarding.OnboardingCardViewState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Screen bound to OnboardingViewModel through BasePermissionScreen; it overrides the
 * createViewModel, onViewModelReady, renderBody and renderContent hooks.
 */
class OnboardingCardScreen : BasePermissionScreen<OnboardingViewModel>() {

    @Composable
    override fun renderBody() {
        // Everything is drawn by renderContent.
    }

    @Composable
    override fun renderContent(viewModel: OnboardingViewModel) {
        showViewModelContent(viewModel)
    }

    @Composable
    fun showViewModelContent(viewModel: OnboardingViewModel) {
        // The cast targets a nullable type, so a null state passes through as null, but a non-null
        // state of any other type throws ClassCastException here.
        showContent(viewModel.state as OnboardingCardViewState?, viewModel::dispatch)
    }

    @Composable
    internal fun showContent(
        state: OnboardingCardViewState?,
        onActionClick: (action: OnboardingAction) -> Unit
    ) {
        // Only a non-null state is forwarded to ScreenStateHandler, together with this screen.
        state?.let {
            ScreenStateHandler.Content(this, it)
        }

        // The layout is drawn even while state is null; showCpf is then false, so the phone-signal
        // item stays hidden until a state with a cpf arrives.
        showLayout(
            !state?.cpf.isNullOrEmpty(),
            onActionClick
        )
    }

    @Composable
    fun showLayout(showCpf: Boolean, onActionClick: (action: OnboardingAction) -> Unit) {
        // The outer column fills the screen so that the weighted inner column and the button below
        // it can split the full height.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // weight(1f) gives this column all the height the button leaves free, and Bottom
            // arrangement pushes the instructions down against the button. verticalScroll lets the
            // list scroll when it is taller than that space.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 32.dp)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                showInstructions(showCpf)
            }
            // This runs during composition, so GetArgument is dispatched again on every
            // recomposition of showLayout, not once.
            onActionClick.invoke(OnboardingAction.GetArgument(this@OnboardingCardScreen))
            // Placed after the weighted column, so the button always sits at the bottom of the
            // screen.
            showContinueButton(onActionClick)
        }
    }

    @Composable
    fun showTitle() {
        Text(
            text = stringResource(id = R.string.title),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.bold.size24
                .copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
        )
    }

    @Composable
    fun showSubtitle() {
        Text(
            text = stringResource(id = R.string.onboarding_card_subtitle),
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    bottom = 32.dp
                ),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size16
                .copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
        )
    }

    @Composable
    fun showInstructions(showCpf: Boolean) {
        // Fixed order: title, subtitle, document item, divider, then the optional phone item and
        // its divider, then the selfie item. With showCpf true this gives three items and two
        // dividers; with false, two items and one divider.
        showTitle()
        showSubtitle()
        showInstructionItem(
            R.drawable.medium_documents_rg,
            R.string.card_document_in_hand
        )
        showDivider()
        if (showCpf) {
            showInstructionItem(
                R.drawable.small_neutral_mobile_rede,
                R.string.card_phone_signal
            )
            showDivider()
        }
        showInstructionItem(
            R.drawable.small_selfie_mobile_hand,
            R.string.card_face_picture
        )
        // Keeps 48dp between the last item and the bottom of the scrolling column, above the
        // button.
        Spacer(modifier = Modifier.height(48.dp))
    }

    @Composable
    fun showInstructionItem(icon: Int, textResId: Int) {
        // Each item is an 80dp icon followed by its text, centred horizontally. The text has 40dp
        // end padding and uses the size40 bold style.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp, 80.dp)
            )
            Text(
                text = stringResource(id = textResId),
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        end = 40.dp
                    ),
                textAlign = TextAlign.Start,
                style = AppTypographyLocal.LocalAppTypography.current.bold.size40
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
            )
        }
    }


    @Composable
    fun showDivider() {
        // padding comes before height in the modifier chain, so the 16dp spacing lies outside the
        // 1dp line.
        Divider(
            modifier = Modifier
                .fillMaxWidth(1f) // Ocupa toda a largura disponível
                .padding(vertical = 16.dp)
                .height(1.dp),
            color = AppColorsLocal.LocalAppColors.current.primary.border
        )
    }

    @Composable
    fun showContinueButton(onActionClick: (action: OnboardingAction) -> Unit) {
        // The button is always enabled, so Continue can be pressed before any state has arrived.
        ActionButton(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ),
            text = stringResource(id = R.string.continue_button),
            enabled = true,
            onClick = {
                dismissLoading()
                onActionClick.invoke(OnboardingAction.StartAction)
            }
        )
    }

    @Composable
    override fun createViewModel(): OnboardingViewModel {
        // navigation is a local delegate, so it is resolved when read on the next line. Because
        // this function is composable, the assignment repeats each time it runs.
        val viewModel = koinViewModel<OnboardingViewModel>()
        val navigation: CepRegisterFlowView by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    /**
     * These two dispatches run once, when the view model is ready, unlike the GetArgument sent
     * from showLayout during every composition.
     */
    override fun onViewModelReady(viewModel: OnboardingViewModel) {
        // The graph's argument (argCpf) is read before ConfirmAction; Continue starts the flow's
        // own step (StartAction).
        viewModel.dispatch(OnboardingAction.GetArgument(this@OnboardingCardScreen))
        viewModel.dispatch(OnboardingAction.ConfirmAction)
    }
}
