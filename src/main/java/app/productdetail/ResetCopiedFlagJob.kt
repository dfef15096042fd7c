package app.productdetail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Re-enables CopyQualaLinCodeAction after 2 s. If cancelled during the delay, the flag stays
 * true.
 */
suspend fun resetCopiedFlag(copiedFlag: MutableState<Boolean>) {
    delay(2000)
    copiedFlag.value = false
}
