package br.com.garnovel.feature_card.renegotiation.debt_agreement

import a2.j0_2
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import args.AgreementArgs
import b0.q_2
import base.BaseComposeFragment
import base.StateHandler
import com.artech.eaplic.garnovel.R
import model.PaymentCondition
import model.Proposal
import navigation.RenegotiationNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import summary.ProposalSummary
import app.theme2.AppTheme
import ui.theme.NeutralColors
import ui.theme.PrimaryColors
import toolbar.Toolbar
import extensions.orZero
import viewmodel.PartialProposalViewModel

class PartialProposalAgreementFragment : BaseComposeFragment() {

    private val presenter: RenegotiationNavigator by inject { parametersOf(this) }
    private val viewModel: PartialProposalViewModel by viewModels()
    /**
     * This starts as Proposal(0) until a load succeeds, so Body renders with defaulted or zero
     * values before any data arrives.
     */
    private val proposal = mutableStateOf(Proposal(0))

    @Composable
    override fun renderBody() {
        // System back goes through the same navigator as the toolbar, but without the toolbar's
        // analytics event.
        BackHandler { presenter.back() }
        // The constant key runs the load once for each time this enters composition, not on every
        // recomposition.
        LaunchedEffect(true) {
            viewModel.loadProposal()
        }
        Body()
        ShowProposalSheet()
    }

    @Composable
    override fun renderHeader() {
        ScreenColumn {
            Toolbar(
                stringResource(R.string.renegotiate_debt),
                showAction = false,
                onBackClick = {
                    logEvent("purchase_historic", "back")
                    presenter.back()
                }
            )
        }
    }

    @Composable
    fun ShowProposalSheet() {
        StateHandler.HandleState(
            this,
            viewModel.proposalState.value,
            { loaded ->
                hideKeyboard()
                // A null result keeps the current proposal instead of clearing it.
                loaded?.let { proposal.value = it }
            },
            onBackClick = { presenter.back() }
        )
    }

    @Composable
    fun Header() {
        val title = stringResource(R.string.partial_proposal_agreement_header_title)
        val titleStyle = AppTheme.typography.headline.title
        j0_2.h(currentComposer)
        Text(
            title,
            modifier = Modifier.fillMaxWidth(1f).padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = titleStyle.copy(color = PrimaryColors.dark)
        )

        val subTitle = stringResource(R.string.partial_proposal_agreement_header_subtitle)
        val subTitleStyle = AppTheme.typography.body.subtitle
        q_2.g(currentComposer)
        Text(
            subTitle,
            modifier = Modifier.fillMaxWidth(1f).padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = subTitleStyle.copy(color = NeutralColors.medium)
        )

        val subtitlePriority = stringResource(R.string.partial_proposal_agreement_header_background_title)
        val priorityStyle = AppTheme.typography.body.highlight
        j0_2.h(currentComposer)
        val priorityTextStyle = priorityStyle.copy(color = PrimaryColors.dark)
        j0_2.h(currentComposer)
        val backgroundModifier = Modifier.background(PrimaryColors.background, RectangleShape)
        j0_2.h(currentComposer)
        Text(
            subtitlePriority,
            modifier = backgroundModifier
                .border(1.dp, PrimaryColors.border, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = priorityTextStyle
        )
    }

    @Composable
    fun Body() {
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
                (if (LocalInspectionMode.current) 0.0 else selectedProposal().totalDebtAmount).orZero()
            // Only the first option is shown. When there are no options, the entry and due day
            // fall back to 0.
            val entryAmount = (if (LocalInspectionMode.current) 0.0
            else selectedProposal().options?.getOrNull(0)?.entryAmount).orZero()
            val dueDay: Int? = if (LocalInspectionMode.current) 0
            else selectedProposal().options?.getOrNull(0)?.dueDay

            ProposalSummary(
                totalAmount,
                entryAmount,
                dueDay.orZero(),
                {
                    // This reads the proposal when the click happens, so the arguments reflect the
                    // latest loaded proposal rather than values captured during composition.
                    val current: Proposal? = selectedProposal()
                    val option = current?.options?.getOrNull(0)
                    // The remaining balance is the total debt minus the first option's entry. For
                    // example, 1000.0 − 250.0 gives 750.0. A missing entry counts as 0, and a
                    // missing total leaves this null, which is then sent as 0.
                    val remaining = current?.totalDebtAmount?.let { it - option?.entryAmount.orZero() }
                    // When a field is absent, it falls back to 0 or an empty string, and the
                    // installment count falls back to 1, so AgreementArgs never receives null.
                    presenter.openAgreement(
                        AgreementArgs(
                            current?.totalDebtAmount.orZero(),
                            option?.dueDay.orZero(),
                            remaining.orZero(),
                            option?.entryAmount.orZero(),
                            0f,
                            current?.code ?: "",
                            option?.numberOfInstallments ?: 1,
                            option?.installmentAmount.orZero(),
                            option?.dueDate ?: ""
                        )
                    )
                },
                {
                    // Payment conditions always receive a single entry built from the proposal's
                    // payment amount and total.
                    val current = selectedProposal()
                    presenter.openPaymentConditions(
                        listOf(
                            PaymentCondition(
                                0f,
                                current.paymentAmount.orZero(),
                                current.paymentTotal.orZero()
                            )
                        )
                    )
                }
            )
        }
    }

    fun selectedProposal(): Proposal = proposal.value
}
