package app.productdetail

import k1.h1_2
import kotlinx.coroutines.delay

/**
 * Re-enables CopyQualaLinCodeAction after 2 s. If cancelled during the delay, the flag stays
 * true.
 */
suspend fun resetCopiedFlag(copiedFlag: h1_2<Boolean>) {
    delay(2000)
    copiedFlag.value = false
}
