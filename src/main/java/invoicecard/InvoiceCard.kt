/*
 * Renders a clickable card with three stacked texts. The first two take the error or primary
 * colour from the overdue flag or type, while the last always uses the primary colour.
 */
package invoicecard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import com.artech.eaplic.garnovel.R

/**
 * The card of the invoice being paid: its state, its value and the way to see the invoice.
 * An overdue invoice is drawn with the error colour.
 */
@Composable
fun InvoiceCard(
    modifier: Modifier = Modifier,
    type: InvoiceCardType,
    value: String?,
    onClick: () -> Unit,
    isOverdue: Boolean = false
) {
    // Either source marks the card overdue, so isOverdue = true with type Paid still draws in the
    // error colour.
    val color = if (isOverdue || type == InvoiceCardType.Overdue) AppTheme.colors.error.main else AppTheme.colors.primary.main
    // The click handler covers the whole card, not only the last text.
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme.colors.neutral.surface
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = stringResource(type.title), style = AppTheme.typography.regular.body.copy(color = color))
            // A null value is drawn as empty text rather than skipped.
            Text(text = value ?: "", style = AppTheme.typography.bold.heading.copy(color = color))
            Text(text = stringResource(R.string.see_extract), style = AppTheme.typography.regular.body.copy(color = AppTheme.colors.primary.main))
        }
    }
}
