package br.com.garnovel.feature_card_authentication.card_register.digital_password

import io.unico.sdk.security.RootCheckResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Launcher(
    val scope: CoroutineScope,
    val result: RootCheckResult
) : suspend (CoroutineScope) -> Unit {
    // The block is launched in the captured outer scope; the receiver scope is not used.
    override suspend fun invoke(receiverScope: CoroutineScope) {
        // launch returns immediately, so invoke never waits for the launched block to complete.
        scope.launch(block = LauncherBlock(result, null))
    }
}
