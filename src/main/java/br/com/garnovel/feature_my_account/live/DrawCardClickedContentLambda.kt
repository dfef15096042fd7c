/*
 * Wraps the screen's clicked draw-card content in a composable lambda that is composed later.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

fun DrawCardClickedContentLambda(screen: LiveScreen) = @Composable {
    screen.showDrawCardClickedContent()
}
