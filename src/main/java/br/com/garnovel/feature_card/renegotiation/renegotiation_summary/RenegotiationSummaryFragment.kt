/*
 * Shows the chosen renegotiation's values, payment plan and terms, and makes the agreement when
 * the user confirms. The option arrives as JSON in arg_renegotiation_data, and onCreate asks the
 * view model for the A/B test flag. renderHeader both observes the agreement result and draws the
 * content through FragmentContentLambda. Confirming calls implementRenegotiation with the option's
 * hash. On success, the amount due now goes to the injected AmountListener, as a minimum or a
 * limit depending on the view model's loading state. The public composables below draw the
 * summary's titles, rows and bordered cards in the app's typography and colours.
 */
package br.com.garnovel.feature_card.renegotiation.renegotiation_summary

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.fragments.postNeutral
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import app.userbar.Header
import app.util.formatCurrency
import base.ResourceObserver
import card.callbacks.AmountListener
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import renegotiation.summary.CheckboxSectionLambda
import renegotiation.summary.FragmentContentLambda
import renegotiation.summary.RenegotiationDataModel
import renegotiation.summary.RenegotiationSummaryViewModel
import renegotiation.summary.SubtitleLambda
import renegotiation.summary.SummaryActionLambda
import renegotiation.summary.SummaryContentLambda
import renegotiation.summary.SummaryFlagsLambda
import renegotiation.summary.SummaryGenericCardLambda
import renegotiation.summary.SummaryInstallmentsLambda
import renegotiation.summary.SummaryTextLambda
import renegotiation.summary.SummaryTitleRowLambda
import renegotiation.summary.SummaryToggleLambda
import renegotiation.summary.SummaryValueRowLambda
import renegotiation.summary.TermTextLambda
import renegotiation.summary.TermsCardContent
import renegotiation.summary.TitleLambda

/**
 * Resumo da renegociação escolhida: valores, forma de pagamento e termos; confirmar efetiva o acordo
 * e leva ao pagamento da entrada (ou do total à vista).
 */
class RenegotiationSummaryFragment : AuthCardFragment() {

    /**
     * Scoped to the fragment, so the result state outlives a rebuilt view; this is why
     * onDestroyView resets it.
     */
    internal val viewModel: RenegotiationSummaryViewModel by viewModels()
    /**
     * Injected lazily with this fragment as its parameter. It receives the amount to pay after a
     * successful agreement.
     */
    private val navigator: AmountListener by inject { parametersOf(this) }

    /** The chosen option, handed on as JSON by the best offer or by the installment choice. */
    private val renegotiationData: RenegotiationDataModel by lazy {
        // Parsed once, on first access. A missing argument yields a default model instead of an
        // exception, while malformed JSON makes Gson throw.
        arguments?.getString(ARG_RENEGOTIATION_DATA)
            ?.let { Gson().fromJson(it, RenegotiationDataModel::class.java) }
            ?: RenegotiationDataModel(0.0, 0, 0.0, 0.0, 0f, "", 1, 0.0, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate, so it is not asked for again when only the view is rebuilt.
        viewModel.loadAbTestFlag()
    }

    @Composable
    override fun renderHeader() {
        // The observer is registered before the content is drawn, on every composition of this
        // slot.
        observeResult()
        FragmentContentLambda(this)()
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(id = R.string.renegotiate_debt),
            showClose = false,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the result so that a success still held by the fragment-scoped view model does
        // not hand the amount on again when the view is recreated.
        viewModel.getResultState().postNeutral()
    }

    /**
     * Once the agreement is made, the entry (or the whole total, paid at once) is paid: on the
     * renegotiation's own payment screen when the A/B test flag is on, else on the invoice payment.
     */
    @Composable
    private fun observeResult() {
        // The state is reset first so a recomposition cannot hand the amount on twice. Example: 6
        // installments with downPaymentValue 200 pass 200.0, and 1 installment with totalVale
        // 1200.0 passes 1200.0. Loading-state data of exactly true calls setMinimum; false or null
        // calls setLimit.
        ResourceObserver.Observe(
            this,
            viewModel.getResultState().value,
            onSuccess = {
                viewModel.getResultState().postNeutral()
                val data = renegotiationData
                val value = if (data.installmentsQuantity > 1) data.downPaymentValue.toDouble() else data.totalVale
                if (viewModel.getLoadingState().value.data == true) navigator.setMinimum(value)
                else navigator.setLimit(value)
            },
            onError = { error ->
                viewModel.getResultState().postNeutral()
                error?.let { showError(it) }
            }
        )
    }

    @Composable
    fun FragmentContent() {
        val data = renegotiationData
        // Starts unchecked and lives only as long as this composition. The checkbox section sets
        // it, and the toggle receives it together with the confirm action.
        var accepted by remember { mutableStateOf(false) }
        // A single installment counts as payment in full. In that case there is no installments
        // text, and the payment row shows the total instead of the down payment.
        val hasInstallments = data.installmentsQuantity > 1
        val installmentsText = if (hasInstallments) {
            stringResource(
                R.string.renegotiation_summary_installments_value,
                data.installmentsQuantity,
                data.installmentValue.formatCurrency()
            )
        } else ""

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp)
                .padding(horizontal = 16.dp)
        ) {
            // Only this inner column scrolls and takes the free height, so the toggle below stays
            // beneath it at the bottom of the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                TitleLambda(this@RenegotiationSummaryFragment, stringResource(R.string.renegotiation_summary_title))()
                SubtitleLambda(this@RenegotiationSummaryFragment, stringResource(R.string.renegotiation_summary_subtitle))()
                SummaryTextLambda(this@RenegotiationSummaryFragment, stringResource(R.string.renegotiation_summary_values_title))()
                // The discount percentage is passed unformatted; the three money values go through
                // formatCurrency.
                SummaryValueRowLambda(
                    this@RenegotiationSummaryFragment,
                    data.discountValue.formatCurrency(),
                    data.discountPercentage,
                    data.updatedValue.formatCurrency(),
                    data.totalVale.formatCurrency()
                )()
                SummaryTextLambda(this@RenegotiationSummaryFragment, stringResource(R.string.renegotiation_summary_payment_title))()
                // This makes the same choice as observeResult. With installments it uses the entry
                // label and the down payment; without them it uses the payment-in-full label and
                // totalVale. downPaymentValue is converted to Double to match totalVale.
                SummaryContentLambda(
                    this@RenegotiationSummaryFragment,
                    installmentsText,
                    stringResource(
                        if (hasInstallments) R.string.renegotiation_summary_entry
                        else R.string.renegotiation_summary_payment_in_full
                    ),
                    (if (hasInstallments) data.downPaymentValue.toDouble() else data.totalVale).formatCurrency()
                )()
                SummaryTextLambda(this@RenegotiationSummaryFragment, stringResource(R.string.renegotiation_summary_terms_title))()
                // Receives the setter for accepted and its current value, so checking the box
                // recomposes this content.
                CheckboxSectionLambda(this@RenegotiationSummaryFragment, { accepted = it }, hasInstallments, accepted)()
            }
            // Confirming runs implementRenegotiation with the option's hash, and the outcome
            // arrives through the result state that observeResult watches.
            SummaryToggleLambda(
                this@RenegotiationSummaryFragment,
                accepted,
                SummaryActionLambda { viewModel.implementRenegotiation(data.hash) }
            )()
        }
    }

    @Composable
    fun HeaderTitle(title: String) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp),
            style = AppTypographyLocal.current.extraBold.title.copy(color = AppColorsLocal.current.primary.main)
        )
    }

    @Composable
    fun HeaderSubtitle(subtitle: String) {
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.text)
        )
    }

    /**
     * A null text draws an empty title that still keeps its padding.
     */
    @Composable
    fun renderSectionTitle(text: String?) {
        Text(
            text = text ?: "",
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            style = AppTypographyLocal.current.bold.size16.copy(color = AppColorsLocal.current.neutral.text)
        )
    }

    /** The values card: updated debt, discount and the total to pay. */
    @Composable
    fun renderDetailsSection(total: Int, installmentsText: String, title: String, subtitle: String) {
        // total, an Int, is handed on to SummaryGenericCardLambda together with the texts, while
        // cardModifier supplies the border.
        Column(modifier = cardModifier()) {
            SummaryGenericCardLambda(installmentsText, this@RenegotiationSummaryFragment, title, total, subtitle)(this)
        }
    }

    /** The payment card: entry or payment at once, and the installments that follow. */
    @Composable
    fun PaymentSectionContent(firstText: String, secondText: String, thirdText: String) {
        // An empty firstText becomes null. For example, FragmentContent builds an empty
        // installments text for a single payment.
        Column(modifier = cardModifier()) {
            SummaryInstallmentsLambda(
                this@RenegotiationSummaryFragment,
                firstText.ifEmpty { null },
                secondText,
                thirdText
            )(this)
        }
    }

    @Composable
    fun TermsSection(expanded: Boolean, enabled: Boolean, onToggle: (Boolean) -> Unit) {
        Column(modifier = cardModifier()) {
            TermsCardContent(this@RenegotiationSummaryFragment, onToggle, expanded, enabled)(this)
        }
    }

    @Composable
    fun TermRow(index: Int, label: String) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // Numbers the term; for example, index 3 shows "3.".
            Text(
                text = "$index.",
                style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.primary.main)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The term's text is drawn through TermTextLambda with the same index and label.
            TermTextLambda(this@RenegotiationSummaryFragment, index, label)()
        }
    }

    @Composable
    fun TermText(index: Int, label: String) {
        Text(
            text = label,
            style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.text)
        )
    }

    @Composable
    fun renderUpdatedValue(title: String) {
        SummaryTitleRowLambda(this, stringResource(R.string.renegotiation_summary_updated_value), title)()
    }

    @Composable
    fun renderDiscountRow(total: Int, text: String) {
        // The Int fills the placeholder in the discount string resource.
        renderLabeledValue(stringResource(R.string.renegotiation_summary_discount, total), text)
    }

    @Composable
    fun renderTotalPrice(subtitle: String) {
        renderLabeledValue(stringResource(R.string.renegotiation_summary_total), subtitle)
    }

    @Composable
    fun renderLabeledValue(title: String, subtitle: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted label takes the free width, so the value sits at the right end of the
            // row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.text)
            )
            Text(
                text = subtitle,
                style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.text)
            )
        }
    }

    @Composable
    fun renderPaymentType(enabled: Boolean) {
        // enabled picks the with-entry text, otherwise the at-once text. SummaryFlagsLambda is
        // drawn after it.
        renderIconText(
            icon = R.drawable.icon_outline_money,
            text = stringResource(
                if (enabled) R.string.renegotiation_summary_payment_with_entry
                else R.string.renegotiation_summary_payment_at_once
            )
        )
        SummaryFlagsLambda(this)()
    }

    @Composable
    fun renderIconText(@DrawableRes icon: Int, text: String) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = AppColorsLocal.current.primary.main
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.text)
            )
        }
    }

    @Composable
    fun renderInstallmentsInfo() {
        Text(
            text = stringResource(R.string.renegotiation_summary_installments_info),
            style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.text)
        )
    }

    @Composable
    fun renderDivider() {
        Divider(color = AppColorsLocal.current.neutral.light, thickness = 1.dp)
    }

    @Composable
    fun renderConfirmButton(enabled: Boolean, onClick: () -> Unit) {
        // enabled and onClick both come from the caller, so whether confirming is possible is
        // decided outside this button.
        ActionButton(
            text = stringResource(R.string.renegotiation_summary_confirm_button),
            modifier = Modifier.padding(vertical = 24.dp),
            enabled = enabled,
            onClick = onClick,
        )
    }

    /**
     * The order matters: the outer padding spaces the cards apart outside the border, and the
     * inner padding keeps the content off the rounded 8dp border.
     */
    @Composable
    private fun cardModifier(): Modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
        .border(1.dp, AppColorsLocal.current.neutral.light, RoundedCornerShape(8.dp))
        .padding(vertical = 8.dp)

    companion object {
        // The key under which the chosen option's JSON is read.
        private const val ARG_RENEGOTIATION_DATA = "arg_renegotiation_data"
    }
}
