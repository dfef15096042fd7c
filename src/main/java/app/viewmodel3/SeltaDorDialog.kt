/*
 * Bottom sheet that shows a close icon, an image, a centered title, a description and a full-width
 * action button, stacked in one horizontally centered column. renderContent draws SeltaDorLayout,
 * which places these pieces in that order. The close icon and the button both end in dismiss(), so
 * onDismiss runs on either path. onDismiss then calls onDismissAction, which lets the caller react
 * to a dismissal without subclassing.
 */
package app.viewmodel3

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R

class SeltaDorDialog : ComposeBottomSheet() {


	/**
	 * Runs from onDismiss after the superclass handling, whichever way the sheet was closed. It
	 * defaults to doing nothing, so a caller must assign it before the sheet is dismissed for it
	 * to have any effect.
	 */
	var onDismissAction : () -> Unit = {}

	@Composable
	override fun renderContent() {
		SeltaDorLayout()
	}

	@Composable
	fun UnderstoodButton() {
		// Unlike the close icon, this path dismisses without logging a button click, though it
		// still reaches onDismiss and onDismissAction.
		ActionButton(
			modifier = Modifier.padding(24.dp),
			text = stringResource(R.string.understood),
			enabled = true,
			onClick = { dismiss() }
		)
	}

	@Composable
	fun CloseIconBox() {
		Box(
			modifier = Modifier.fillMaxWidth().padding(16.dp)
		) {
			Icon(
				painter = painterResource(R.drawable.icon_outline_close_medium_light),
				tint = LocalAppColors.current.primary.medium,
				contentDescription = null,
				modifier = Modifier
					.align(Alignment.CenterEnd)
					// Clickable without ripple indication
					.composed {
						// composed is needed so that remember can run inside the modifier and keep
						// one interaction source across recompositions. The click is routed
						// through DismissOnClose, so the close is logged before the dismissal.
						clickable(
							interactionSource = remember { MutableInteractionSource() },
							indication = null,
							onClick = DismissOnClose(this@SeltaDorDialog)
						)
					}
			)
		}
	}

	@Composable
	fun UnavailableMessage() {
		Image(
			painter = painterResource(R.drawable.medium_waiting_truck_reward_brazil),
			contentDescription = stringResource(R.string.premium_truck_description),
		)

		Text(
			text = stringResource(R.string.premium_truck_unavailable_title),
			textAlign = TextAlign.Center,
			style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest),
		)

		Text(
			text = stringResource(R.string.premium_truck_unavailable_description),
			style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray2),
			modifier = Modifier.padding(top = 8.dp),
		)
	}

	@Composable
	fun SeltaDorLayout() {
		Column(
			modifier = Modifier.fillMaxWidth(),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			CloseIconBox()
			UnavailableMessage()
			// The spacer keeps the description apart from the button, which adds its own 24dp
			// padding on every side.
			Spacer(modifier = Modifier.height(24.dp))
			UnderstoodButton()
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		// The superclass handling runs first, then the caller's hook, so the hook sees a dialog
		// that has already been dismissed.
		super.onDismiss(dialog)
		onDismissAction()
	}
}
