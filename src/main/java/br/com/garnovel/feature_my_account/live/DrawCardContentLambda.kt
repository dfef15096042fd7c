/*
 * Captures the expanded flag and the formatted date in a composable lambda that renders the
 * screen's draw-card content.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

fun DrawCardContentLambda(
    screen: LiveScreen,
    expanded: Boolean,
    dateFormatted: String
) = @Composable {
    screen.showDrawCardContent(expanded, dateFormatted)
}
