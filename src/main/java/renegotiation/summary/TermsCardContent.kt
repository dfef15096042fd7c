/*
 * Composable body for a column: lists the renegotiation terms as numbered rows through the
 * fragment's TermRow, then a padded LabeledCheckbox bound to checked and onCheckedChange. With
 * hasInstallments true the rows are 1, 2 and 3, the first using the installment wording; with
 * false they are 1 and 2. The checkbox state is not held here: each toggle goes to
 * onCheckedChange, and the shown mark comes only from checked.
 */
package renegotiation.summary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import checkbox.LabeledCheckbox
import com.artech.eaplic.garnovel.R

class TermsCardContent(
    val fragment: RenegotiationSummaryFragment,
    val onCheckedChange: (Boolean) -> Unit,
    val hasInstallments: Boolean,
    val checked: Boolean,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Two terms always, and the first term's text depends on hasInstallments; a third term
        // follows only with installments.
        val terms = arrayListOf(
            stringResource(
                if (hasInstallments) {
                    R.string.renegotiation_summary_terms_first_term_with_installments
                } else {
                    R.string.renegotiation_summary_terms_first_term
                }
            ),
            stringResource(R.string.renegotiation_summary_terms_second_term),
        )
        if (hasInstallments) {
            terms.add(stringResource(R.string.renegotiation_summary_terms_third_term))
        }
        // Terms are numbered starting at 1
        terms.forEachIndexed { index, next ->
            fragment.TermRow(index + 1, next)
        }

        // Gap of 8 dp between the last term and the checkbox.
        Spacer(Modifier.size(8.dp))
        val horizontalPadding = 16.dp
        LabeledCheckbox(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            checked = checked,
            onCheckedChange = onCheckedChange,
            content = RenegotiationSummaryComposables.checkboxContent,
        )
        // Reuses the 16 dp horizontal padding as the bottom gap below the checkbox.
        Spacer(Modifier.size(horizontalPadding))
    }
}
