/*
 * Builds the payment history list body: a top spacer, one summary card per entry of the view
 * model's selection, then a bottom spacer. It reads selectionState each time it is invoked, so the
 * list shows whatever filterByPosition last posted. A selection with no data gives only the two
 * spacers.
 */
package historic

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.invoice.status.InvoiceStatus
import app.payment.PaymentHistoricModel
import app.format.formatCurrency
import br.com.garnovel.feature_card.historic.PaymentHistoricFragment
import com.google.gson.Gson

class HistoricLazyColumnContent(
    private val fragment: PaymentHistoricFragment
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = HistoricComposables.topSpacer)
        // Each card's title is the month name and its subtitle the formatted payment value. Its
        // status depends only on partiallyPaid. A click serializes the whole model to JSON with
        // Gson and hands it to the tracker's showMessageText. A 24 dp spacer follows every card.
        scope.items(
            items = fragment.viewModel.selectionState.value.data ?: emptyList(),
            itemContent = { model: PaymentHistoricModel ->
                fragment.showSummaryCard(
                    title = model.monthName,
                    subtitle = formatCurrency(model.paymentValue),
                    invoice = if (model.partiallyPaid) {
                        InvoiceStatus.PayStatementPartiallyPaidStatus
                    } else {
                        InvoiceStatus.ExtractPaidStatus
                    },
                    onClick = {
                        fragment.tracker.value.showMessageText(Gson().toJson(model))
                    }
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        )
        scope.item(content = HistoricComposables.bottomSpacer)
    }
}
