/*
 * Asks for a cancellation reason and sends the cancel request for the order named in the
 * arguments, with the screen's state kept in Compose MutableState fields on the fragment.
 * renderHeader starts loading the reasons into viewModel.reasonsState, and ReasonContent draws one
 * row per loaded reason. The cancel button sends orderNumber, reasonId and description through
 * viewModel.loadingService. ObserveCancellation watches viewModel.loadingState and hands the
 * outcome to the navigator. Both flows set their state to loading before the request starts. They
 * reset it to neutral once the result is used, so it is handled a single time.
 */
package br.com.garnovel.feature_my_account.product.order_cancellation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.cancellation.ReasonCancellationModel
import app.cancellation.ui.CancellationErrorLogger
import app.cancellation.ui.CancellationLoadingSink
import app.cancellation.ui.CancellationReasonItemsRenderer
import app.cancellation.ui.CancellationReasonsErrorLogger
import app.cancellation.ui.CancellationReasonsSink
import app.cancellation.ui.CancellationViewModel
import app.forms.CharLimitTextField
import app.fragments.postLoading
import app.fragments.postNeutral
import app.nav.callbacks.Navigator
import app.permission.DialogScaffold
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton
import base.ResourceObserver
import cancel.CancelReasonUseCase
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Asks why the order (argument "orderNumber") is being cancelled: one reason from the list, an
 * optional description, then the cancel request. Its outcome opens the cancellation state screen.
 */
class CancellationReasonFragment : DialogScaffold() {

    /**
     * Resolved by Koin on first use, with this fragment as its parameter. Here that first use is a
     * cancellation result in ObserveCancellation.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    /**
     * Scoped to this fragment by viewModels(), so its states and services outlive a recreated
     * view. That is why onDestroyView resets loadingState.
     */
    internal val viewModel: CancellationViewModel by viewModels()

    /**
     * The selected row, or NO_SELECTION (see ReasonSelectAction).
     */
    val selectedIndex: MutableState<Int> = mutableStateOf(NO_SELECTION)
    /**
     * Starts false, so the cancel button stays disabled until this state is set to true. The
     * button reads .value, so any change recomposes it.
     */
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read only when the button is clicked and sent unchanged as the reason id. It is still 0 if
     * nothing has set it.
     */
    val reasonId: MutableState<Int> = mutableStateOf(0)
    /**
     * Written by renderReasonField's text field and read by sendCancellation. It is empty when the
     * user typed nothing.
     */
    private val description: MutableState<String> = mutableStateOf("")

    /**
     * Read again on each access. Missing arguments or a missing key give an empty string, which
     * sendCancellation would send as is.
     */
    private val orderNumber: String
        get() = arguments?.getString("orderNumber").orEmpty()

    @Composable
    override fun renderHeader() {
        // The reasons are loaded once per entry into composition.
        LaunchedEffect(true) {
            // Marked loading before the request so the observer of reasonsState never sees an
            // older result while the request runs.
            viewModel.reasonsState.postLoading()
            // A null reason list from the service becomes an empty list before it reaches the
            // sink.
            viewModel.reasonService.execute(
                onError = CancellationReasonsErrorLogger(viewModel),
                onSuccess = { reasons -> CancellationReasonsSink(viewModel).invoke(reasons.orEmpty()) }
            )
        }
        // Composed before the reason list so a finished cancellation is handled on the same pass
        // that draws the screen.
        ObserveCancellation()
        ReasonContent()
    }

    @Composable
    override fun renderBody() {
        ShowDialog(title = stringResource(R.string.order_cancellation))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The result outlives the view; a recreated view must not navigate on it again.
        viewModel.loadingState.postNeutral()
    }

    /**
     * The cancel request's outcome (true when the order was cancelled) opens the state screen;
     * a failure opens it as not cancelled.
     */
    @Composable
    private fun ObserveCancellation() {
        // Each branch resets loadingState to neutral before navigating. A null result counts as
        // not cancelled: cancelled == true gives false for null, so setFullscreen(false) is
        // called.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.loadingState.value,
            onSuccess = { cancelled: Boolean? ->
                viewModel.loadingState.postNeutral()
                navigator.setFullscreen(cancelled == true)
            },
            onError = {
                viewModel.loadingState.postNeutral()
                navigator.setFullscreen(false)
            }
        )
    }

    @Composable
    private fun ReasonContent() {
        // A null result from Observe becomes an empty list, which draws zero rows.
        val reasons: List<ReasonCancellationModel> = ResourceObserver.Observe(
            screen = this,
            resource = viewModel.reasonsState.value,
            onSuccess = { loaded: List<ReasonCancellationModel>? -> loaded.orEmpty() },
            onError = { emptyList() }
        ) ?: emptyList()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 72.dp)
        ) {
            Text(
                text = stringResource(R.string.reason_for_request_title),
                style = LocalAppTypography.current.extraBold.size20.copy(color = LocalAppColors.current.primary.main)
            )
            Spacer(Modifier.height(16.dp))
            // One row per reason; the description field follows the last row.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Each row builds a new renderer with this fragment and the reasons list, and
                // calls it with the item scope and the row index.
                items(reasons.size) { index ->
                    CancellationReasonItemsRenderer(reasons, this@CancellationReasonFragment, reasons)
                        .invoke(this, index)
                    // Follows every row, the last included.
                    Spacer(Modifier.height(8.dp))
                }
            }
            // Clicking sends the values held at that moment.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.cancel_order),
                enabled = isButtonEnabled.value,
                onClick = { sendCancellation() }
            )
        }
    }

    /**
     * The optional free-text description of the reason.
     */
    @Composable
    fun renderReasonField() {
        // The field shows description.value and writes each edit back to it, so the text lives in
        // the fragment's state rather than in the field. Input is capped at 250 characters.
        CharLimitTextField(
            value = description.value,
            onValueChange = { description.value = it },
            hint = stringResource(R.string.what_is_the_reason_button),
            maxLength = 250,
            capitalizeSentences = true
        )
    }

    private fun sendCancellation() {
        // Posted before execute so ObserveCancellation sees loading first. The params pass the
        // order number, the reason id and the description in that order.
        viewModel.loadingState.postLoading()
        viewModel.loadingService.execute(
            params = CancelReasonUseCase.Params(orderNumber, reasonId.value, description.value),
            onError = CancellationErrorLogger(viewModel),
            onSuccess = CancellationLoadingSink(viewModel)
        )
    }

    companion object {
        const val NO_SELECTION = 999
    }
}
