/*
 * Loads a map from the provider and returns whatever the service gives back after sending it.
 */
package io.unico.sdk.security

class SecurityCoroutineCheck(
    private val sender: ViewModelService,
    private val getter: MapProvider
): SecurityCheck {

    override suspend fun run(): ResultHolder {
        return getter.load().let { info ->
            sender.send(info as Map<String, String>?)
        }
    }
}
