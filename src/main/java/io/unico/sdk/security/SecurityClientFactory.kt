package io.unico.sdk.security

import android.content.Context

/**
 * Fábrica que registra no [SecurityEngineHolder] um [SecurityClient] criado a partir do
 * contexto, do armazenamento de valores e da configuração.
 */
internal object SecurityClientFactory {
    @JvmStatic
    fun create(
        context: Context,
        installer: ValueStore,
        config: ClientConfig,
    ): SecurityEngineHolder {
        val engine = SecurityEngineHolder
        engine.getViewModel(SecurityClient(context, installer, null, config))
        return engine
    }
}
