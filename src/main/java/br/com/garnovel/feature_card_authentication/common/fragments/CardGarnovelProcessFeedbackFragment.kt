/*
 * Hosts the card request feedback screen on top of ProcessFeedbackFragment by turning its
 * callbacks into tracking, navigation and view-model calls. Lifecycle hooks reload the account
 * when the card appears and clear session status when it is dismissed. Request status strings are
 * routed to different view models, and unknown statuses do nothing. Rendering the header runs the
 * page use case with handlers bound to processViewModel, then draws the error and request states,
 * which read that view model's errorState and results.
 */
package br.com.garnovel.feature_card_authentication.common.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.cardregister.view.CepRegisterFlowView
import app.cardregister.view.ValueView
import app.countdown.ProcessFeedbackFragment
import app.home.Resource
import app.home.isSuccess
import app.onboarding.GetRequestStatusUseCase
import base.ResourceObserver
import card.access.viewmodel.BillingErrorHandler
import card.access.viewmodel.BillingResultHandler
import card.access.viewmodel.CardAccessViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CardGarnovelProcessFeedbackFragment : ProcessFeedbackFragment() {

    /**
     * Both Koin injections are lazy and receive this fragment as a parameter.
     */
    private val feedbackViewModel by inject<CepRegisterFlowView> { parametersOf(this) }
    private val cardRequestViewModel by inject<ValueView> { parametersOf(this) }
    private val processViewModel by viewModels<CardAccessViewModel>()

    override fun onCardShown() {
        processViewModel.loadAccount()
    }

    override fun onCardDismissed() {
        feedbackViewModel.clearSessionStatusOnly()
    }

    /**
     * Only the not-approved case reloads without tracking a click.
     */
    override fun onStatusUpdated(status: String, accountModel: String?) {
        when (status) {
            "card_request_approved" -> {
                trackButtonClick("request_state", "access_card")
                cardRequestViewModel.showValue(cpfApproved = accountModel)
            }
            "card_request_submitted" -> {
                trackButtonClick("request_state", "pull_to_refresh")
                // Leaves this screen by popping it from the back stack.
                findNavController().popBackStack()
            }
            "card_request_not_approved" -> {
                processViewModel.loadAccount()
            }
            "resend_request" -> {
                trackButtonClick("request_state", "resend_request")
                feedbackViewModel.openCardResendRequest()
            }
        }
    }

    @Composable
    fun RenderRequestState() {
        val state: Resource<Unit> = processViewModel.results.value
        // The keyboard is hidden only on a successful result.
        if (state.isSuccess()) {
            renderHidingKeyboard()
        }
        ResourceObserver.Observe(
            this,
            state,
            onSuccess = { feedbackViewModel.continueFlow() }
        )
    }

    @Composable
    fun RenderErrorState() {
        val state = processViewModel.errorState.value
        if (state.isSuccess()) {
            renderHidingKeyboard()
        }
        ResourceObserver.Observe(
            this,
            state,
            onSuccess = {},
            onError = { feedbackViewModel.continueFlow() }
        )
    }

    @Composable
    override fun renderHeader() {
        super.renderHeader()

        val notLoggedUseCase =
            processViewModel.pageUseCase

        val accountParams =
            GetRequestStatusUseCase.Params(Unit)

        // Each time the header renders, the use case runs, and both handlers are given
        // processViewModel.
        notLoggedUseCase.execute(
            params = accountParams,
            onError = BillingErrorHandler(processViewModel),
            onSuccess = BillingResultHandler(processViewModel)
        )

        // Error state renders before request state.
        RenderErrorState()
        RenderRequestState()
    }
}
