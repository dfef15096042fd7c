package renegotiation.summary

import br.com.garnovel.feature_card.renegotiation.renegotiation_summary.RenegotiationSummaryFragment
import com.artech.eaplic.garnovel.R
import components.LabeledCheckbox
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/**
 * Lays out the numbered terms followed by the acceptance checkbox.
 */
class TermsCardContent(
    val changed: Int,
    val fragment: RenegotiationSummaryFragment,
    val onCheckedChange: (Boolean) -> Unit,
    val hasInstallments: Boolean,
    val checked: Boolean,
) : Lambda<Unit>(3), (y0.s_2, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: y0.s_2,
        composable: Composer,
        i: Int,
    ) {
        val composer = composable
        // Nothing changed and skipping is allowed: jump to the end of the group
        if ((i and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            k1.b0_2.a_6
            // Two terms always, and the first term's text depends on hasInstallments.
            val listOf =
                arrayListOf(
                    t2.a_2.c(
                        if (hasInstallments) {
                            R.string.renegotiation_summary_terms_first_term_with_installments
                        } else {
                            R.string.renegotiation_summary_terms_first_term
                        },
                        composer,
                    ),
                    t2.a_2.c(
                        R.string.renegotiation_summary_terms_second_term,
                        composer,
                    ),
                )
            // This call and the G below bracket the conditional third term, so the list holds 2 or
            // 3 entries; keep the pair together.
            composer.e(-2105455080)
            if (hasInstallments) {
                listOf.add(
                    t2.a_2.c(
                        R.string.renegotiation_summary_terms_third_term,
                        composer,
                    ),
                )
            }
            composer.G()
            // This call and the G below bracket the row loop and must stay paired.
            composer.e(-2105454961)
            // Terms are numbered starting at 1
            listOf.forEachIndexed { index, next ->
                RenegotiationSummaryFragment.TermRow(fragment, index + 1, next, composer, 512)
            }
            composer.G()

            val modifier = v1.i_2.a_2.a
            y0.c1_2.c(y0.t1_2.m(modifier, 8f), composer, 6)
            val horizontalPadding = 16f
            // Bits 0x0E of changed move up to 0x70, bits 0x380 pass through, and 0xc06 is always
            // set; for example, changed 0x12 gives 0xc16.
            LabeledCheckbox(
                y0.c1_2.j(modifier, horizontalPadding, 0.0f, 2),
                checked,
                onCheckedChange,
                RenegotiationSummaryComposables.termsCheckboxLabel,
                false,
                composer,
                (changed shl 3 and 0x70) or 0xc06 or (changed and 0x380),
                16,
            )
            // This reuses horizontalPadding, so changing the padding also changes this trailing
            // size.
            y0.c1_2.c(y0.t1_2.m(modifier, horizontalPadding), composer, 6)
            k1.b0_2.a_6
        }
    }
}
