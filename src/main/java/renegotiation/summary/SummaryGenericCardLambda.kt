/*
 * Draws the values card of the summary through the fragment's render methods and ends it with a 16
 * dp spacer. The updated value row and the discount row, each followed by a divider, appear only
 * when installmentsText has no hyphen. The total price row appears in every case.
 */
package renegotiation.summary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment

public class SummaryGenericCardLambda(
    private val installmentsText: String,
    private val fragment: RenegotiationSummaryFragment,
    private val title: String,
    private val total: Int,
    private val subtitle: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // For example, "3x 10,00" draws all four rows and both dividers, while "-" draws only the
        // total price.
        if (!this.installmentsText.contains("-")) {
            this.fragment.renderUpdatedValue(this.title)
            this.fragment.renderDivider()
            this.fragment.renderDiscountRow(this.total, this.installmentsText)
            this.fragment.renderDivider()
        }
        this.fragment.renderTotalPrice(this.subtitle)
        Spacer(modifier = Modifier.height(16.dp))
    }
}
