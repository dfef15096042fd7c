/*
 * Fragment that shows the card home header as a confirm dialog around CardHomeScreen and leaves
 * the body empty. Each composition of the header clears the bottom navigation listener, swallows
 * back presses, starts the feature flag permission request and, unless told otherwise by
 * arguments, loads registration data. Banner data then picks the dialog text and whether the
 * screen is enabled. A true value in the result state makes the injected actions retry, and that
 * same state goes to postNeutral when the view is destroyed.
 */
package br.com.garnovel.feature_card_authentication.home

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.fragments.clearBottomNavigationListener
import app.fragments.postNeutral
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.ui2.ConfirmDialog
import card.home.CardHomeActions
import card.home.CardHomeScreen
import card.home.CardHomeViewModel
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CardHomeFragment : AuthCardFragment() {
    private val homeViewModel: CardHomeViewModel by viewModels()

    val viewModel: CardHomeViewModel
        get() = homeViewModel

    private val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Resolved by Koin on first use, with this fragment passed as the parameter.
     */
    private val cardAuthLazy: CardHomeActions by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        clearBottomNavigationListener()

        // Consumes back presses so they do not leave this screen
        BackHandler(onBack = {})

        setupCardCallbacks()

        renderCardHeader()

        handleDialogEvents()

    }

    @Composable
    override fun renderBody() {

    }

    /**
     * Backed by loadingState, which starts false and is not changed anywhere in this class.
     */
    override val visibleState: MutableState<Boolean>
        get() = loadingState

    override fun onDestroyView() {
        // Runs before super.onDestroyView(), so the result state is posted while the fragment's
        // view still exists.
        postNeutral(viewModel.getResultState())
        super.onDestroyView()
    }

    @Composable
    private fun renderCardHeader() {
        // Null banner data counts as false; non-null data that is not a Boolean makes the cast
        // throw.
        val isKioskModeStuck =
            viewModel.bannerVisibleState.value.value.data as Boolean? ?: false

        renderHeaderText(viewModel.backgroundRes, isKioskModeStuck)
    }

    @Composable
    private fun renderHeaderText(@DrawableRes backgroundRes: Int, isKioskModeStuck: Boolean) {
        // With isKioskModeStuck true, the dialog shows ask_now_your_garnovel_card and
        // subtext_garnovel_home and enables CardHomeScreen; with false, it shows garnovel_card and
        // use_your_garnovel_card and disables it.
        ConfirmDialog(
            title = when {
                isKioskModeStuck -> stringResource(R.string.ask_now_your_garnovel_card)
                else -> stringResource(R.string.garnovel_card)
            },

            subtitle = when {
                isKioskModeStuck -> stringResource(R.string.subtext_garnovel_home)
                else -> stringResource(R.string.use_your_garnovel_card)
            },

            drawable = backgroundRes,

            ) {
            CardHomeScreen(
                isEnabled = isKioskModeStuck,
                fragment = this@CardHomeFragment
            )
        }
    }

    @Composable
    private fun handleDialogEvents() {
        // Retries the card action once the result state reports success
        ResourceObserver.Observe(
            this,
            viewModel.getResultState().value,
            onSuccess = { result: Boolean? ->
                if (result == true) {
                    cardAuthLazy.retry()
                }
            }
        )
    }

    @Composable
    private fun setupCardCallbacks() {
        val cardViewModel = viewModel
        val context = requireContext()
        // The view model's onFeatureFlagsLoaded receives the outcome of the permission request.
        cardViewModel.featureFlagState.value.requestPermission(
            context = context,
            callback = cardViewModel::onFeatureFlagsLoaded
        )

        // User data is only loaded when the access card button is not hidden
        if (arguments?.getBoolean("argHideAccessCardButton") != true) {
            val userViewModel = viewModel
            // Null data leaves the banner unchanged.
            userViewModel.registrationRepository.value.execute(
                onSuccess = { data ->
                    data?.let {
                        userViewModel.updateBanner()
                    }
                }
            )
        }
    }
}
