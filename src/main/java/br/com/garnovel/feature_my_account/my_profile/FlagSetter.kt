/*
 * Sets the shared Boolean state to true whenever a selected action arrives, ignoring the event's
 * contents.
 */
package br.com.garnovel.feature_my_account.my_profile

import androidx.compose.runtime.MutableState
import events.ScreenEvent

class FlagSetter(private val flag: MutableState<Boolean>) : (ScreenEvent.Action.Selected) -> Unit {
    override fun invoke(it: ScreenEvent.Action.Selected) {
        flag.value = true
    }
}
