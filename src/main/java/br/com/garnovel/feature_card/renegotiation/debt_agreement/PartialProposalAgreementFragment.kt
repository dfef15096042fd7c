/*
 * Loads the best renegotiation offer for a card debt and shows it with two follow-up actions.
 * renderBody marks the view model's state as loading once and runs its use case, whose callbacks
 * update that state. ShowProposalSheet observes the state and copies each loaded model into
 * proposal, so Body recomposes with the new values. Body reads proposal through selectedProposal,
 * and the card's callbacks forward either a summary built from the first option or the entry
 * bounds as JSON to the injected presenter. The system back, the toolbar back and dismissing an
 * error all pop the navigation back stack.
 */
package br.com.garnovel.feature_card.renegotiation.debt_agreement

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.bestoffer.BestOfferCard
import app.format.toJsonOrEmpty
import app.fragments.postLoading
import app.userbar.Toolbar
import base.BaseComposeFragment
import base.ResourceObserver
import card.callbacks.AmountListener
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.navigation.fragment.findNavController
import extensions.orZero
import renegotiation.model.RenegotiationDetailModel
import renegotiation.model.RenegotiationInstallmentModel
import renegotiation.summary.RenegotiationDataModel
import theme.AppTheme
import tornelor.ui.ErrorLogLambda
import tornelor.ui.StateUpdateLambda
import tornelor.ui.TorneLorViewModel

class PartialProposalAgreementFragment : BaseComposeFragment() {

    /**
     * Koin resolves this with the fragment itself as parameter, and both card callbacks in Body
     * report to it.
     */
    private val presenter: AmountListener by inject { parametersOf(this) }
    /**
     * Scoped to this fragment by viewModels(), it holds both the observed state and the use case
     * that fills it.
     */
    private val viewModel: TorneLorViewModel by viewModels()
    /**
     * This starts as an empty offer until the best offer loads, so Body renders with defaulted or zero
     * values before any data arrives.
     */
    private val proposal = mutableStateOf(RenegotiationDetailModel())

    @Composable
    override fun renderBody() {
        BackHandler { findNavController().popBackStack() }
        // The constant key makes the request run once when renderBody enters composition, not on
        // each recomposition.
        LaunchedEffect(true) {
            // The server's best offer for the overdue debt.
            viewModel.getState().postLoading()
            // Both callbacks write into the view model's state rather than into proposal, and
            // ShowProposalSheet moves the result across.
            viewModel.useCase.execute(onError = ErrorLogLambda(viewModel), onSuccess = StateUpdateLambda(viewModel))
        }
        // Body renders from proposal, so until a result arrives it shows the empty model's
        // defaults.
        Body()
        ShowProposalSheet()
    }

    @Composable
    override fun renderHeader() {
        Column {
            Toolbar(
                stringResource(R.string.renegotiate_debt),
                onBackClick = {
                    onClickButton("purchase_historic", "back")
                    findNavController().popBackStack()
                }
            )
        }
    }

    @Composable
    fun ShowProposalSheet() {
        // Reading getState().value during composition ties this observer to the current state, so
        // each update is handled on recomposition.
        ResourceObserver.Observe(
            this,
            viewModel.getState().value,
            { loaded ->
                hideKeyboard()
                // A null result leaves the previous proposal in place, and hiding the keyboard
                // still happens.
                loaded?.let { proposal.value = it }
            },
            onErrorDismiss = { findNavController().popBackStack() }
        )
    }

    @Composable
    fun Header() {
        val title = stringResource(R.string.partial_proposal_agreement_header_title)
        val titleStyle = AppTheme.typography.headline.bold
        Text(
            title,
            modifier = Modifier.fillMaxWidth(1f).padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = titleStyle.copy(color = AppTheme.colors.primary.dark)
        )

        val subTitle = stringResource(R.string.partial_proposal_agreement_header_subtitle)
        val subTitleStyle = AppTheme.typography.body.medium
        Text(
            subTitle,
            modifier = Modifier.fillMaxWidth(1f).padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = subTitleStyle.copy(color = AppTheme.colors.neutral.medium)
        )

        val subtitlePriority = stringResource(R.string.partial_proposal_agreement_header_background_title)
        val priorityStyle = AppTheme.typography.body.bold
        val priorityTextStyle = priorityStyle.copy(color = AppTheme.colors.primary.dark)
        // The fill is applied before the border and padding, so it spans the whole box and the 8
        // dp padding sits inside the rounded border.
        val backgroundModifier = Modifier.background(AppTheme.colors.primary.lightest, RectangleShape)
        Text(
            subtitlePriority,
            modifier = backgroundModifier
                .border(1.dp, AppTheme.colors.primary.border, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = priorityTextStyle
        )
    }

    @Composable
    fun Body() {
        // Scrolling is applied before sizing and padding, so the padding scrolls along with the
        // content, with 32 dp at the bottom and 16 dp on the other sides.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(16.dp, 16.dp, 16.dp, 32.dp)
        ) {
            Header()
            Spacer(Modifier.height(16.dp))

            // Preview mode shows zeroed values instead of the loaded proposal
            val totalAmount =
                (if (LocalInspectionMode.current) 0.0 else selectedProposal().invoiceValue).orZero()
            // Only the first option (paid at once) is shown. When there are no options, its value
            // and discount fall back to 0.
            val entryAmount = (if (LocalInspectionMode.current) 0.0
            else selectedProposal().installmentsList?.getOrNull(0)?.totalValue).orZero()
            // This holds the first option's discountPercentage, and a null value becomes 0 when
            // passed to the card.
            val dueDay: Int? = if (LocalInspectionMode.current) 0
            else selectedProposal().installmentsList?.getOrNull(0)?.discountPercentage

            // The card gets the total, the first option's total and that percentage, then the
            // summary callback and the installment-bounds callback.
            BestOfferCard(
                totalAmount,
                entryAmount,
                dueDay.orZero(),
                {
                    // Reading proposal inside the click uses the value loaded at tap time, not the
                    // one captured when Body composed.
                    val current: RenegotiationDetailModel? = selectedProposal()
                    val option = current?.installmentsList?.getOrNull(0)
                    // The discount is the total debt minus the first option's total. For
                    // example, 1000.0 − 900.0 gives 100.0. A missing total counts as 0, and a
                    // missing debt leaves this null, which is then sent as 0.
                    val remaining = current?.invoiceValue?.let { it - option?.totalValue.orZero() }
                    // When a field is absent, it falls back to 0 or an empty string, and the
                    // installment count falls back to 1, so the summary never receives null.
                    presenter.showError(
                        RenegotiationDataModel(
                            current?.invoiceValue.orZero(),
                            option?.discountPercentage.orZero(),
                            remaining.orZero(),
                            option?.totalValue.orZero(),
                            0f,
                            current?.simulationDate ?: "",
                            option?.installment ?: 1,
                            option?.value.orZero(),
                            option?.hash ?: ""
                        )
                    )
                },
                {
                    // The installment choice receives the entry's bounds of the offer: its minimum
                    // and maximum.
                    val current = selectedProposal()
                    // The first field is fixed at 0f, and the model is sent to the presenter as a
                    // JSON string produced by toJsonOrEmpty.
                    presenter.showMessage(
                        RenegotiationInstallmentModel(
                            0f,
                            current.minimumInputValue.orZero(),
                            current.maximumInputValue.orZero()
                        ).toJsonOrEmpty()
                    )
                }
            )
        }
    }

    /**
     * When called from a composable, reading the state value subscribes that scope to changes,
     * which is why Body updates when ShowProposalSheet stores a result.
     */
    fun selectedProposal(): RenegotiationDetailModel = proposal.value
}
