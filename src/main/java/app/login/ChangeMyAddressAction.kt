package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the checked state shared by the screen's checkbox (BooleanStateSetter writes it) and its
 * submit action (PairEmitter reads it).
 */
object ChangeMyAddressAction {
    val checked: MutableState<Boolean> = mutableStateOf(false)
}
