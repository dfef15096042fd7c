/*
 * Shows the modal sheet while the state's background flag is true and hides it otherwise,
 * including when the state is null.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

@OptIn(ExperimentalMaterialApi::class)
fun LiveScreenSheetEffect(
    state: LiveViewState?,
    sheetState: ModalBottomSheetState
): suspend CoroutineScope.() -> Unit = {
    val isVisible = state?.isBackground == true
    if (isVisible) {
        // Opens half expanded when that state exists, fully expanded otherwise
        sheetState.show()
    } else {
        // hide suspends until the sheet has finished hiding.
        sheetState.hide()
    }
}
