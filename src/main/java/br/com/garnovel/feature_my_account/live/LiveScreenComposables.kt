/*
 * Exposes the empty-state text composable through a shared object, for callers that pass content.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import kotlin.Unit

object LiveScreenComposables {
    val emptyContent: @Composable AnimatedVisibilityScope.() -> Unit = LiveScreenEmptyText
}
