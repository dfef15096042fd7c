/*
 * Returns a click handler that only logs a close button click.
 */
package br.com.garnovel.feature_my_account.live

import kotlin.Unit

fun LiveScreenCloseAction(screen: LiveScreen): () -> Unit = {
    screen.logButtonClick("close")
}
