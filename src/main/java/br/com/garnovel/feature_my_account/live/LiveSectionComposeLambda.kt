/*
 * Stores the texts and click action of one price card and draws them in a ProductCard each time it
 * is invoked.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable
import app.variation.ProductCard

class LiveSectionComposeLambda(
    private val label: String,
    private val valuePrefix: String,
    private val value: String,
    private val disclaimer: String,
    private val onClick: () -> Unit,
    private val flags: Int,
    private val date: Int
) {
    /**
     * Each call reads the captured values, so showing a changed card needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Draws the product's price card with the captured values.
        ProductCard(
            label,
            valuePrefix,
            value,
            disclaimer,
            onClick
        )
    }
}
