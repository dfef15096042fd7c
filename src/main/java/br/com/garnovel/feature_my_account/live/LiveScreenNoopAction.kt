/*
 * A shared click handler that does nothing, for places that need one.
 */
package br.com.garnovel.feature_my_account.live

import kotlin.Unit

val LiveScreenNoopAction: () -> Unit = {}
