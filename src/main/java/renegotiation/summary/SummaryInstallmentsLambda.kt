/*
 * Draws the payment part of the summary: the payment type, then a labeled title and subtitle row.
 * When installmentsText is neither null nor empty, it also draws a divider, an icon row with the
 * installments title, the installments text itself, and the fragment's installments info inside a
 * padded full-width box. A 16 dp spacer closes the part in every case.
 */
package renegotiation.summary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

public class SummaryInstallmentsLambda(
    private val fragment: RenegotiationSummaryFragment,
    private val installmentsText: String?,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The flag is true only for non-empty text, and the block below runs under the same
        // condition. For example, "" gives false here and draws neither the divider nor the
        // installments title.
        this.fragment.renderPaymentType(!(this.installmentsText.isNullOrEmpty()))
        // The labeled row is drawn for any installmentsText, null included, so it always follows
        // the payment type.
        this.fragment.renderLabeledValue(this.title, this.subtitle)
        // The check smart-casts installmentsText to String for the Text below.
        if (!this.installmentsText.isNullOrEmpty()) {
            this.fragment.renderDivider()
            this.fragment.renderIconText(
                    icon = R.drawable.icon_outline_portion,
                    text = stringResource(R.string.renegotiation_summary_installments_title)
            )
            // The text gets 16 dp side padding, the same as the box below, plus 8 dp above and
            // below.
            Text(
                    text = this.installmentsText,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = AppTypographyLocal.current.bold.size16.copy(color = AppColorsLocal.current.primary.lightest)
            )
            // Inside the Box content lambda, a plain this refers to the box scope, so the labeled
            // this is needed to reach the fragment.
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                this@SummaryInstallmentsLambda.fragment.renderInstallmentsInfo()
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
