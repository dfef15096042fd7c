/*
 * Composable that shows the empty-extract state for one month. It puts the month name into the
 * title string and pairs it with a payment-history icon and a description string.
 */
package extract

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.empty.EmptyState
import com.artech.eaplic.garnovel.R
import invoice.InvoiceMonth

@Composable
fun EmptyExtractContent(
    item: InvoiceMonth?,
) {
    run {
        run {
            // A null item or a null month gives an empty string, so the title string can still be
            // formatted.
            val monthTitle = item?.month.orEmpty()
            EmptyState(
                Modifier,
                stringResource(R.string.extract_empty_title, monthTitle),
                null,
                R.drawable.icon_outline_payment_history,
                stringResource(R.string.extract_empty_description),
                false
            )
        }
    }
}
