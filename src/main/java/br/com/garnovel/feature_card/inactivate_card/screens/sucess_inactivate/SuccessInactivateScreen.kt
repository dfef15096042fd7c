/*
 * Shows the success screen after a card is inactivated: a warning icon, a title with explanatory
 * text, and a back button held at the bottom. createViewModel gets the view model from Koin and
 * sets its navigation to an injected step listener. renderContent passes the view model's state,
 * plus a callback into handleAction, down to ScreenBody. The back button uses that callback to
 * send Load.
 */
package br.com.garnovel.feature_card.inactivate_card.screens.sucess_inactivate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import inactivate.card.TorneLorAction
import inactivate.card.TorneLorViewModel
import inactivate.card.TorneLorViewState
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import card.callbacks.ExtendedStepListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import app.theme2.AppTypographyLocal
import app.theme2.AppColorsLocal.LocalAppColors
import androidx.compose.material.Text

class SuccessInactivateScreen : BasePermissionScreen<TorneLorViewModel>() {
	@Composable
	override fun renderBody() {
	}

	@Composable
	override fun renderContent(viewModel: TorneLorViewModel) {
		renderInactivate(viewModel)
	}

	@Composable
	override fun createViewModel(): TorneLorViewModel {
		val viewModel: TorneLorViewModel = getViewModel<TorneLorViewModel>()

		// Koin's inject delegate is lazy, so the listener is only resolved when the next line
		// reads it; this screen is passed to it as the parameter.
		val stepCallbacks: ExtendedStepListener by inject { parametersOf(this) }

		// Set before the view model is returned, so the view model already holds its navigation
		// listener when content is rendered.
		viewModel.navigation = stepCallbacks

		return viewModel
	}

	override fun onViewModelReady(viewModel: TorneLorViewModel) {
	}

	@Composable
	fun renderBackButton(onAction: (TorneLorAction) -> Unit) {
		ActionButton(
			modifier = Modifier.padding(bottom = 8.dp),
			text = stringResource(R.string.inactivate_card_bottom_sheet_back_initial),
			enabled = true,
			onClick = {
				onAction.invoke(TorneLorAction.Load)
			},
		)
	}

	@Composable
	fun renderIcon() {
		Image(
			painter = painterResource(R.drawable.medium_warning_card_mobile_hand),
			contentDescription = null,
			modifier =
				Modifier.padding(
					top = 72.dp,
					bottom = 8.dp,
				),
		)
	}

	@Composable
	fun renderActiveText() {
		Text(
			text = stringResource(R.string.success_inactivate_card_ative),
			modifier =
				Modifier.padding(
					bottom = 8.dp,
				),
			textAlign = TextAlign.Center,
			style =
			AppTypographyLocal.LocalAppTypography.current.extraBold.size22
				.copy(
					color = LocalAppColors.current.primary.lightest,
				),
		)

		Text(
			text = stringResource(R.string.success_inactivate_card_ative_information),
			modifier =
				Modifier.padding(
					bottom = 16.dp,
				),
			textAlign = TextAlign.Center,
			style =
			AppTypographyLocal.LocalAppTypography.current.regular.size14
				.copy(
					color = LocalAppColors.current.neutral.gray2,
				),
		)
	}

	@Composable
	fun ScreenBody(
		state: TorneLorViewState?,
		action: (TorneLorAction) -> Unit,
	) {
		Column(
			modifier =
				Modifier
					.padding(16.dp)
					.fillMaxSize(),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			renderIcon()

			renderActiveText()

			// The weighted spacer takes the Column's leftover height, which pushes the back button
			// to the bottom because the Column fills the screen.
			Spacer(modifier = Modifier.weight(1f))

			renderBackButton(action)
		}
	}

	@Composable
	fun renderInactivate(viewModel: TorneLorViewModel) {
		// The lambda forwards each action from the body to the view model unchanged.
		ScreenBody(
			state = viewModel.state,
			action = { viewModel.handleAction(it) },
		)
	}
}
