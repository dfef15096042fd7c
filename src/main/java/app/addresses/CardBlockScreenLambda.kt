/*
 * Composable wrapper that renders SeeDetailsButton with the stored click handler.
 */
package app.addresses

import androidx.compose.runtime.Composable

class CardBlockScreenLambda(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        SeeDetailsButton(onClick = onClick)
    }
}
