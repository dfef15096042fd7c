/*
 * A shared event handler that ignores every LiveIntention it receives.
 */
package br.com.garnovel.feature_my_account.live

import kotlin.Unit

val LiveScreenNoopEventHandler: (LiveIntention) -> Unit = {}
