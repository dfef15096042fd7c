/*
 * Bottom sheet that shows a close icon, a success image, a centered title and subtitle, and a
 * confirm button, stacked top to bottom in a padded column. renderContent hands off to showBody,
 * whose call order of the three section composables sets the vertical layout. The close icon and
 * the button each call logButtonClick with their own label before calling dismiss. When the sheet
 * closes, onDismiss calls adjustSoftInputResize, then the caller's onDismissCallback, then the
 * base class handler.
 */
package passwordinfo

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.fragments.adjustSoftInputResize
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui3.PrimaryButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class PasswordMoreInfoDialog : ComposeBottomSheet() {
	/**
	 * One shared object serves as the default callback, so onDismiss can call it without a null
	 * check.
	 */
	object NoOpAction : () -> Unit {
		override fun invoke() {
			// Empty on purpose
		}
	}

	/**
	 * The caller may replace this before the sheet closes; each onDismiss call runs whatever value
	 * it holds then.
	 */
	var onDismissCallback: () -> Unit = NoOpAction

	@Composable
	override fun renderContent() {
		showBody()
	}

	@Composable
	private fun showUnderstoodButton() {
		// The "password_more_info" label differs from the "close" label used by the icon, so the
		// two ways out can be told apart.
		PrimaryButton(
			modifier = Modifier.padding(top = 48.dp),
			text = stringResource(R.string.understood),
			onClick = {
				logButtonClick("password_more_info")
				dismiss()
			}
		)
	}

	@Composable
	private fun showSuccessIcon() {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					bottom = 32.dp
				)
		) {
			// The icon is the only child of the full-width row, and the row's 32dp bottom padding
			// separates it from the image below.
			Icon(
				painter = painterResource(id = R.drawable.icon_outline_close_medium),
				contentDescription = null,
				modifier = Modifier
					.size(32.dp)
					.composed {
						// clickable without a ripple indication
						clickable(
							interactionSource = remember { MutableInteractionSource() },
							indication = null,
							onClick = CloseAction(this@PasswordMoreInfoDialog)
						)
					},
				tint = LocalAppColors.current.primary.medium
			)
		}
		Image(
			painter = painterResource(id = R.drawable.medium_success_password_mobile),
			contentDescription = null,
			modifier = Modifier.fillMaxWidth()
		)
	}

	@Composable
	private fun showBody() {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					top = 24.dp,
					end = 24.dp,
					start = 24.dp,
					bottom = 24.dp
				)
		) {
			showSuccessIcon()
			showTitleAndSubtitle()
			showUnderstoodButton()
		}
	}

	@Composable
	private fun showTitleAndSubtitle() {
		val style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest)
		val title = stringResource(R.string.password_more_info_title)
		Text(
			text = title,
			modifier = Modifier.fillMaxWidth(),
			textAlign = TextAlign.Center,
			style = style
		)

		val subTitle = stringResource(R.string.password_more_info_sub_title)
		Text(
			text = subTitle,
			modifier = Modifier
				.padding(top = 8.dp)
				.fillMaxWidth(),
			textAlign = TextAlign.Center,
			style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
		)
	}

	override fun onDismiss(dialog: DialogInterface) {
		adjustSoftInputResize()

		// The callback runs before super.onDismiss, so it runs before the base class handles the
		// dismissal.
		onDismissCallback()
		super.onDismiss(dialog)
	}
}
