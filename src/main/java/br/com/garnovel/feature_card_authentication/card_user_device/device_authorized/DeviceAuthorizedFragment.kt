/*
 * Shows the device-authorized success screen of the card authentication flow and routes the user
 * onward as registration results arrive. On entering composition the header starts a loading
 * animation and requests the register flow from StartupViewModel, and three composable observers
 * handle the account, session and flag event streams. The account result may update the email or
 * the terms from fragment arguments. The session result opens app news, home or a notification
 * target, and the flag result either hands off to the coordinator or calls observeAccount. Leaving
 * the view posts neutral to all four streams.
 */
package br.com.garnovel.feature_card_authentication.card_user_device.device_authorized

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.cardregister.view.CardAuthView
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import app.ui3.ActionButton
import app.fragments.navigateToNotificationTarget
import app.fragments.postNeutral
import app.userdata.UserFlow
import navigation.AuthenticationCoordinator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import notification.NotificationDataModel
import app.home.startup.StartupViewModel
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class DeviceAuthorizedFragment : AuthCardFragment() {

	private val viewModel: StartupViewModel by viewModel()

	/**
	 * The coordinator receives this fragment as a parameter; observeAccessResult casts it to
	 * CardAuthView, so the bound implementation must be of that type or the cast throws.
	 */
	private val navigator: AuthenticationCoordinator by inject { parametersOf(this) }

	@Composable
	override fun renderHeader() {

		// Once per entry into composition: the loading animation of the base class and the device
		// registration, whose result the observers below handle.
		LaunchedEffect(true) {
			showRawLoading(R.raw.loading_garnovel_card)
			viewModel.getRegisterFlow(UserFlow.ACCESS)
		}

		// These observers are composable calls, so they run again on every recomposition of the
		// header and read each stream's current value.
		setupEmailFlow()
		observeDeviceState()
		observeAccessResult()

		SuccessContent()
	}

	@Composable
	override fun renderBody() {
		// Sem conteúdo adicional
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Resetting to neutral keeps a recreated view of this fragment from handling stale success
		// or error results a second time.
		viewModel.accountEvents.postNeutral()
		viewModel.loginEvents.postNeutral()
		viewModel.sessionEvents.postNeutral()
		viewModel.flagEvents.postNeutral()
	}

	@Composable
	fun AccessButton() {
		val title = stringResource(R.string.access)
		ActionButton(
			text = title,
			modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
			enabled = true,
			onClick = { viewModel.cancelFlow() }
		)
	}

	@Composable
	fun SuccessContent() {
		// One plain Modifier serves as the base for each child, so every chain starts without the
		// others' padding.
		val modifier = Modifier

		Column(
			modifier = modifier.fillMaxSize().padding(horizontal = 16.dp),
			verticalArrangement = Arrangement.SpaceBetween
		) {
			// weight(1f) gives the scrollable part all remaining height, which keeps the access
			// button at the bottom.
			Column(
				modifier = modifier
					.fillMaxWidth()
					.weight(1f)
					.verticalScroll(rememberScrollState()),
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Image(
					painter = painterResource(R.drawable.medium_success_mobile),
					contentDescription = null,
					modifier = modifier.padding(top = 24.dp)
				)

				Text(
					text = stringResource(R.string.device_authorized),
					modifier = modifier.padding(top = 24.dp),
					textAlign = TextAlign.Center,
					style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(
						color = AppColorsLocal.LocalAppColors.current.primary.main
					)
				)

				Text(
					text = stringResource(R.string.device_authorized_description),
					modifier = modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp),
					textAlign = TextAlign.Center,
					style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(
						color = AppColorsLocal.LocalAppColors.current.neutral.dark
					)
				)
			}

			AccessButton()
		}
	}

	@Composable
	fun setupEmailFlow() {
		// showLoading is false because the header already shows its own loader; both branches
		// dismiss it. The error retry repeats the header's getRegisterFlow call, and a null error
		// becomes an empty Throwable.
		ResourceObserver.Observe(
			this,
			viewModel.accountEvents.value,
			onSuccess = {
				if (arguments?.getBoolean("hasChangedEmail") == true) {
					viewModel.emailFlow(arguments?.getString("arg_confirm_email_input").orEmpty())
				}

				if (arguments?.getBoolean("isNewPhone") == true) {
					// This check is independent of the email check, so both updates can run for
					// the same arguments.
					val cellPhoneArg: String = arguments?.getString("cellPhone") ?: ""
					viewModel.updateTerms(cellPhoneArg)
				}

				dismissLoading()
			},
			onError = { error ->
				dismissLoading()
				showErrorWithAction(error ?: Throwable()) { viewModel.getRegisterFlow(UserFlow.ACCESS) }
			},
			showLoading = false
		)
	}

	@Composable
	fun observeDeviceState() {
		// observeUsers runs after navigation on success but before it on error.
		ResourceObserver.Observe(
			this,
			viewModel.sessionEvents.value,
			onSuccess = { status ->
				if (status?.destinationUri == 0) {
					if (viewModel.shouldShowAppNews()) {
						navigator.openAppNews()
					} else {
						// The seen flag is written only when news is skipped and the user goes
						// home.
						viewModel.preferences.putBoolean("br.com.garnovel.HasSeenAppNews", true)
						navigator.navigateToHome()
					}
				} else {
					navigateToNotificationTarget(status ?: NotificationDataModel(), this@DeviceAuthorizedFragment)
				}
				viewModel.observeUsers()
			},
			onError = {
				viewModel.observeUsers()
				if (viewModel.shouldShowAppNews()) {
					navigator.openAppNews()
				} else {
					viewModel.preferences.putBoolean("br.com.garnovel.HasSeenAppNews", true)
					navigator.navigateToHome()
				}
			}
		)
	}

	@Composable
	fun observeAccessResult() {
		// A null or false flag is handled like an error: both call observeAccount instead of
		// handing off.
		ResourceObserver.Observe(
			this,
			viewModel.flagEvents.value,
			onSuccess = { granted ->
				if (granted == true) {
					(navigator as CardAuthView).handleDeviceAuthorized(true)
				} else {
					viewModel.observeAccount()
				}
			},
			onError = {
				viewModel.observeAccount()
			}
		)
	}
}
