package extract

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.extract.ExtractFragment
import invoice.InvoiceMonth

@Composable
fun ExtractItemContent(
    fragment: ExtractFragment,
    item: InvoiceMonth?,
) {
    run {
        // Forwards the invoice to the payment buttons.
        fragment.PaymentButtonRow(item)
    }
}
