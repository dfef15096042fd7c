package app.liveness.di

import app.network.createService
import br.com.rentalia.liveness3d.data.remote.api.SessionTokenApi
import json.GsonProvider
import injection.KoinScope
import ka0.a_2
import client.TextStyle

/**
 * Definição `single` que cria a [SessionTokenApi].
 */
object SessionTokenApiFactory : (KoinScope, a_2) -> SessionTokenApi {
    /**
     * Uses the same client and base URL as LivenessApiFactory, so both APIs always target the same
     * host.
     */
    override fun invoke(scope: KoinScope, params: a_2): SessionTokenApi =
        createService(
            gson = GsonProvider.gson(),
            okHttpClient = scope.get<TextStyle>(),
            service = SessionTokenApi::class.java,
            baseUrl = InformBranchViewModel.baseUrl,
        )
}
