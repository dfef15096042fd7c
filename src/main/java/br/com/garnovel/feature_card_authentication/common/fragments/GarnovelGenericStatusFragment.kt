/*
 * Shows one of two full-screen status cards, picked by the "genericStatusOption" fragment
 * argument: a blocked-potential notice or a prompt to continue registration for clients without a
 * password. When the header is composed for any option other than the no-password one, it starts
 * loading user data and the register flow through the view model. Observers then watch the view
 * model's states and call the injected presenter to navigate. The card's button routes by its
 * analytics tag to tracking and then to a presenter action. Leaving the view resets the loading
 * state.
 */
package br.com.garnovel.feature_card_authentication.common.fragments

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.ui3.ActionButton
import app.ui3.ArrowActionButton
import app.cardregister.view.CepRegisterView
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import app.navbar.backButton
import app.onboarding.GetRegisterFlowUseCase
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppTypographyLocal
import app.userdata.UserFlow
import app.fragments.isBottomNavigationVisible
import utils.resetState
import card.access.viewmodel.StatusViewModel

class GarnovelGenericStatusFragment : AuthCardFragment() {

    /**
     * Koin resolves the presenter with this fragment as its parameter, but only on the first
     * `.value` read, which happens in an observer callback or a button click.
     */
    private val presenterLazy: Lazy<CepRegisterView> = inject { parametersOf(this) }

    val viewModel: StatusViewModel by viewModels()

    @Composable
    override fun renderHeader() {
        // A missing or null argument becomes an empty string. An empty or unknown option renders
        // no card, yet it still triggers the loading below because it differs from
        // STATUS_NO_PASSWORD_REGISTERED.
        val message = arguments?.getString("genericStatusOption", "") ?: ""
        renderStatusByOption(message)
        // Clients without a registered password skip the user data and register flow loading
        LaunchedEffect(message) {
            if (message != STATUS_NO_PASSWORD_REGISTERED) {
                with(viewModel) {
                    // Results go to view model callbacks, and observeBlockedState and
                    // observeRefreshState react to the states those callbacks feed.
                    repository.execute(onSuccess = this::onUserDataLoaded, onError = this::onUserDataError)
                }
                with(viewModel) {
                    // Only an error callback is supplied here, so a successful register flow load
                    // is not handled in this fragment.
                    dataSource.execute(
                        GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
                        onError = this::onRegisterFlowError
                    )
                }
            }
        }

        observeBlockedState()
        observeRefreshState()
    }

    @Composable
    override fun renderBody() {
        // When the bottom navigation is shown, no back button is drawn. The click forwards to the
        // activity's back dispatcher and does nothing if the fragment is detached.
        if (!isBottomNavigationVisible()) {
            backButton({
                activity?.onBackPressedDispatcher?.onBackPressed()
            })
        }
    }

    @Composable
    fun renderStatusByOption(message: String) {
        // The `when` has no else branch, so any other option composes nothing here.
        when (message) {
            STATUS_BLOCKED_POTENTIAL -> renderBlockedPotential()
            STATUS_NO_PASSWORD_REGISTERED -> renderNoPasswordRegistered()
        }
    }

    @Suppress("LongMethod")
    @Composable
    fun renderNoPasswordRegistered() {
        val title = buildAnnotatedString {
            append(stringResource(R.string.access_continue_register_title))
        }

        val typography = AppTypographyLocal.LocalAppTypography.current

        // The regular description is followed by a space and the bold part, which uses only the
        // font family of the theme's bold style.
        val mensage = buildAnnotatedString {
            append(stringResource(R.string.access_continue_register_description))
            withStyle(style = SpanStyle(fontFamily = typography.bold.fontFamily)) {
                append(" ${stringResource(R.string.access_continue_register_description_bold)}")
            }
        }

        // The tag here is both the analytics screen name and the key handleStatusAction dispatches
        // on. Setting isCardPasswordNotCreated to true selects the arrow button.
        renderStatusCard(
            analyticsTag = STATUS_NO_PASSWORD_REGISTERED,
            title = title,
            mensage = mensage,
            image = R.drawable.medium_security_liberty_talk,
            buttonTitle = stringResource(R.string.access_continue_register_button),
            textStyle = typography.title.medium,
            isCardPasswordNotCreated = true,
        )

        // Keyed on a constant, so the screen view is tracked once per entry into composition.
        LaunchedEffect(true) {
            trackScreenView(STATUS_NO_PASSWORD_ACCESS_SUFFIX)
        }
    }

    /**
     * Requests an observe LoadingStates.
     */
    @Composable
    fun observeRefreshState() {
        // Navigation happens only when the result is exactly false; true or null leaves the screen
        // as it is.
        ResourceObserver.Observe(this, viewModel.loadingState.value, { result ->
            if (result == false) {
                presenterLazy.value.navigateOnNegativeResult()
            }
        })
    }

    @Composable
    fun observeBlockedState() {
        // Any delivered user data result navigates, and the value itself is ignored.
        ResourceObserver.Observe(this, viewModel.userDataState.value, {
            presenterLazy.value.navigateOnUserDataLoaded()
        })
    }

    @Composable
    fun renderBlockedPotential() {
        val title = buildAnnotatedString {
            append(stringResource(R.string.blocked_card))
        }
        val typography = AppTypographyLocal.LocalAppTypography.current
        val mensage = buildAnnotatedString {
            append(stringResource(R.string.substring_blocked_potential))
        }

        // This variant uses the heading style and the plain ActionButton because
        // isCardPasswordNotCreated is false.
        renderStatusCard(
            analyticsTag = STATUS_BLOCKED_POTENTIAL,
            title = title,
            mensage = mensage,
            image = R.drawable.medium_warning_card_mobile_hand,
            buttonTitle = stringResource(R.string.confirm_go_shopping_button),
            textStyle = typography.heading.bold,
            isCardPasswordNotCreated = false,
        )

        LaunchedEffect(true) {
            trackScreenView(STATUS_BLOCKED_POTENTIAL_SUFFIX)
        }
    }

    @Suppress("UnusedPrivateMember", "LongParameterList")
    @Composable
    fun renderStatusCard(
        analyticsTag: String,
        title: AnnotatedString,
        mensage: AnnotatedString,
        @DrawableRes image: Int,
        buttonTitle: String,
        textStyle: TextStyle = AppTypographyLocal.LocalAppTypography.current.heading.bold,
        @DrawableRes buttonIcon: Int? = null,
        isCardPasswordNotCreated: Boolean = false,
    ) {
        // The two Spacers with weight 1f split any leftover height equally, which centres the
        // image and texts above the bottom bar. The last Spacer keeps a 24dp margin at the bottom.
        GarnovelColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            StatusColumnContent(
                image = image,
                title = title,
                mensage = mensage,
                style = textStyle
            )
            Spacer(modifier = Modifier.weight(1f))
            // buttonIcon only reaches ActionButton, and both callers leave it null.
            StatusBottomBar(
                buttonTitle = buttonTitle,
                buttonIcon = buttonIcon,
                isCardPasswordNotCreated = isCardPasswordNotCreated,
                analyticsTag = analyticsTag
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the loading state on view teardown keeps a previous false result from reaching
        // observeRefreshState again when the view is recreated.
        viewModel.loadingState.resetState()
    }

    @Composable
    private fun StatusColumnContent(
        @DrawableRes image: Int,
        title: AnnotatedString,
        mensage: AnnotatedString,
        style: TextStyle
    ) {
        GarnovelColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = image),
                contentDescription = null
            )

            // Only the title takes the caller's style; the message below uses the default text
            // style.
            Text(
                text = title,
                style = style,
                textAlign = TextAlign.Center
            )

            Text(
                text = mensage,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun StatusBottomBar(
        buttonTitle: String,
        @DrawableRes buttonIcon: Int? = null,
        isCardPasswordNotCreated: Boolean = false,
        analyticsTag: String,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // Both buttons call the same handler; only their look differs.
        if (isCardPasswordNotCreated) {
            ArrowActionButton(
                text = buttonTitle,
                enabled = true,
                onClick = { handleStatusAction(analyticsTag) },
            )
        } else {
            ActionButton(
                text = buttonTitle,
                enabled = true,
                onClick = { handleStatusAction(analyticsTag) },
                startIcon = buttonIcon,
            )
        }
    }

    /**
     * An option that matches neither constant is ignored. For the no-password case the screen name
     * sent is "client_without_password", not the option string.
     */
    private fun handleStatusAction(option: String) {
        when (option) {
            STATUS_BLOCKED_POTENTIAL -> {
                trackButtonClick(
                    screenName = STATUS_BLOCKED_POTENTIAL,
                    buttonName = SUFFIX_BLOCKED_POTENTIAL_CLICK
                )
                presenterLazy.value.sendBlockedPotentialEmail()
            }
            STATUS_NO_PASSWORD_REGISTERED -> {
                trackButtonClick(
                    screenName = STATUS_NO_PASSWORD_ACCESS_SUFFIX,
                    buttonName = SUFFIX_NO_PASSWORD_REGISTERED_CLICK
                )
                presenterLazy.value.navigateToRegister()
            }
        }
    }

    companion object {
        private const val STATUS_BLOCKED_POTENTIAL = "blocked_potential"
        /**
         * Same value as STATUS_BLOCKED_POTENTIAL, used as the screen view name.
         */
        private const val STATUS_BLOCKED_POTENTIAL_SUFFIX = "blocked_potential"
        private const val STATUS_NO_PASSWORD_REGISTERED = "no_password_registered"
        /**
         * Analytics name for the no-password screen, used both for the screen view and as the
         * screen name of its button click.
         */
        private const val STATUS_NO_PASSWORD_ACCESS_SUFFIX = "client_without_password"
        private const val SUFFIX_BLOCKED_POTENTIAL_CLICK = "send_email_blocked_potential"
        private const val SUFFIX_NO_PASSWORD_REGISTERED_CLICK = "register"
    }
}
