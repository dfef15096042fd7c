/*
 * When renderBody enters the composition it starts the session load, registers the fragment for
 * flag updates and begins observing the refresh result, then it draws HomeContent from the session
 * view model's result. onDestroyView unregisters the flags with the same keys. Flag changes come
 * back through report, which starts unlockDelay in the view's lifecycle scope. The on-screen
 * loading state is either a retry tracked in refreshingState or the view model's own loading.
 */
package br.com.garnovel.feature_card.card_management

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.format.ErrorReporter
import app.home.isLoading
import app.home.model.CardHomeScreenModel
import app.permission.AuthCardFragment
import app.session3.QRCodeOnboardingLambda
import app.session3.SessionViewModel
import app.theme2.AppTypographyLocal.LocalAppTypography
import base.ResourceObserver
import buttons.ActionButton
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import extensions.formatAsCurrency
import invoice.InvoiceStatus
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The card's home: the customer's current invoice (see the extract, pay it), the available limit
 * and the ways on to my card, the payment history and paying with a QR code. The session view
 * model loads it all; a result saved under "updateHomeFragment" by the payment flows loads it again.
 */
class HomeFragment : AuthCardFragment(), ErrorReporter {

    /**
     * Scoped by Koin to this fragment; homeViewModel below returns this same instance.
     */
    internal val sessionViewModel: SessionViewModel by viewModel()

    /** The home's loads run through the same session view model. */
    internal val homeViewModel: SessionViewModel
        get() = sessionViewModel

    /** The card flows' navigator, resolved with this fragment. */
    internal val cardViewModel: StatementView by lazy(
        ViewModelResolver(this, FragmentScopeProvider(this))
    )

    /**
     * Both use cases receive the fragment's lifecycleScope as their Koin parameter.
     */
    private val registerFlagsUseCase: GetBooleanFlagUseCase by inject { parametersOf(lifecycleScope) }
    private val unregisterFlagsUseCase: SetFlagUseCase by inject { parametersOf(lifecycleScope) }

    /**
     * The same key list is registered in renderBody and unregistered in onDestroyView.
     */
    private val flagKeys = listOf("flag_card_unlock")

    /**
     * Handed to RefreshAction on retry and ORed with the view model's loading state when
     * HomeContent is drawn.
     */
    private val refreshingState = mutableStateOf(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracked in onAttach, so it fires once per attachment rather than once per view creation.
        trackScreenView("card_home")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sends the same keys with a null listener, the counterpart of the registration made in
        // renderBody.
        unregisterFlagsUseCase.execute(SetFlagUseCase.Params(flagKeys, null))
    }

    @Composable
    override fun renderHeader() {
    }

    @Composable
    override fun renderBody() {
        // The constant key runs this block once when renderBody enters the composition, not on
        // each recomposition; it starts again only if the body leaves the composition and
        // re-enters it.
        LaunchedEffect(true) {
            homeViewModel.startSession(requireContext(), false)
            registerFlagsUseCase.execute(GetBooleanFlagUseCase.Params(flagKeys, this@HomeFragment))
            // The saved-state flag is observed with the view's lifecycle, so the observer goes
            // away with the view. RefreshOnTrue is wrapped in FunctionObserver, which receives
            // each posted value.
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Boolean?>("updateHomeFragment")
                ?.observe(viewLifecycleOwner, FunctionObserver(RefreshOnTrue(this@HomeFragment)))
        }
        // showLoading is false because HomeContent draws its own spinner. An error maps the
        // session to null, and hasError below carries the error state.
        val session = ResourceObserver.Observe(
            screen = this,
            resource = sessionViewModel.result.value,
            onSuccess = { it },
            onError = { null },
            showLoading = false
        )
        HomeContent(
            session = session,
            isLoading = refreshingState.value || sessionViewModel.result.value.isLoading(),
            hasError = sessionViewModel.result.value.error != null
        )
    }

    @Composable
    private fun HomeContent(session: CardHomeScreenModel?, isLoading: Boolean, hasError: Boolean) {
        // While the result has no data both values are null, so the greeting gets an empty name
        // and the invoice and limit texts are empty.
        val homeData = session?.homeData
        val invoice = homeData?.currentInvoiceModel
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            Spacer(Modifier.height(48.dp))
            Text(
                text = stringResource(
                    R.string.card_home_greeting,
                    homeData?.loggedUserModel?.userName ?: ""
                ),
                style = LocalAppTypography.current.title.bold
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.card_home_invoice),
                style = LocalAppTypography.current.body.regular
            )
            // Loading takes precedence over an error, and an error over the invoice, so a retry in
            // progress hides the error text.
            if (isLoading) {
                CircularProgressIndicator()
            } else if (hasError) {
                Text(
                    text = stringResource(R.string.generic_error_description),
                    style = LocalAppTypography.current.body.regular
                )
                HomeAction(R.string.try_again_text) {
                    // Each click builds a new RefreshAction, with the view's lifecycle scope and
                    // refreshingState, and invokes it at once.
                    RefreshAction(viewLifecycleOwner.lifecycleScope, this@HomeFragment, requireContext(), refreshingState)()
                }
            } else {
                Text(
                    text = invoice?.invoiceTotal?.formatAsCurrency() ?: "",
                    style = LocalAppTypography.current.title.bold
                )
                HomeAction(R.string.see_extract) { cardViewModel.showEmptyState() }
                // Paid and renegotiated invoices have nothing left to pay.
                if (invoice != null && invoice.invoiceStatus != InvoiceStatus.PAID &&
                    invoice.invoiceStatus != InvoiceStatus.RENEGOTIATED
                ) {
                    HomeAction(R.string.pay_invoice_button_text) {
                        // The invoice total and status are passed unchanged, and the last argument
                        // is true only for a LATE invoice.
                        cardViewModel.showAmount(
                            invoice.invoiceTotal,
                            null,
                            invoice.invoiceStatus,
                            invoice.invoiceStatus == InvoiceStatus.LATE
                        )
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.available_limit),
                style = LocalAppTypography.current.body.regular
            )
            Text(
                text = homeData?.availableAmountModel?.availableAmount?.formatAsCurrency() ?: "",
                style = LocalAppTypography.current.title.bold
            )
            Spacer(Modifier.height(24.dp))
            HomeAction(R.string.card_home_limit_details) { cardViewModel.showHeader() }
            HomeAction(R.string.card_home_my_card) { cardViewModel.openHelp() }
            HomeAction(R.string.card_home_payment_historic) { cardViewModel.scrollToTop() }
            // The QRCodeOnboardingLambda object is itself the click handler.
            HomeAction(R.string.card_home_pay_with_qr_code, QRCodeOnboardingLambda(this@HomeFragment))
            Spacer(Modifier.height(24.dp))
        }
    }

    @Composable
    private fun HomeAction(text: Int, onClick: () -> Unit) {
        ActionButton(
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            text = stringResource(text),
            onClick = onClick
        )
    }

    /** Called by the flags listener registered with this fragment when flag values change. */
    override fun report(updatedFlags: List<String>) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { unlockDelay(updatedFlags, this@HomeFragment) }
    }
}
