/*
 * Exposes the billing card loading placeholder as a reusable composable function value.
 */
package app.session3

import androidx.compose.runtime.Composable

object ComposableHolder {

    val composable: @Composable () -> Unit = DividerComposable

}
