/*
 * Wraps the info content in a composable lambda exposed as a static field.
 */
package qo

import androidx.compose.runtime.Composable

object PasswordInfoHolder {

    @JvmField
    val passwordInfoContent: @Composable () -> Unit = { PasswordInfoContent() }
}
