/*
 * Composable callable that shows the screen's live badge with the text given at construction.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

class LiveTagContent(
    private val screen: LiveScreen,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        screen.showLiveBadge(text)
    }
}
