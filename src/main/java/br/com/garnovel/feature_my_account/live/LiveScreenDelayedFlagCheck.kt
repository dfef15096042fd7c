/*
 * Waits one second, then reports the flags only if either live flag is present. If the scope is
 * cancelled before that, nothing is reported.
 */
package br.com.garnovel.feature_my_account.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.Unit

fun LiveScreenDelayedFlagCheck(flags: List<String>, screen: LiveScreen): suspend CoroutineScope.() -> Unit = {
    delay(1000L)

    if (flags.contains("flag_ecommerce_enabled_live") || flags.contains("flag_card_live")) {
        screen.report(flags)
    }
}
