/*
 * Keeps one composable lambda that draws the checkbox label content.
 */
package renegotiation.summary

import androidx.compose.runtime.Composable

internal object RenegotiationSummaryComposables {

    val checkboxContent = @Composable {
        CheckboxContentLambda()
    }

}
