package app.liveness.di

import app.network.createService
import br.com.rentalia.liveness3d.data.remote.api.Liveness3DApi
import json.GsonProvider
import injection.KoinScope
import ka0.a_2
import client.TextStyle

/**
 * Definição `single` que cria a [Liveness3DApi].
 */
object LivenessApiFactory : (KoinScope, a_2) -> Liveness3DApi {
    /**
     * Reads InformBranchViewModel.baseUrl when invoked, so the base URL must be set before the
     * first lookup of this API.
     */
    override fun invoke(scope: KoinScope, params: a_2): Liveness3DApi =
        createService(
            gson = GsonProvider.gson(),
            okHttpClient = scope.get<TextStyle>(),
            service = Liveness3DApi::class.java,
            baseUrl = InformBranchViewModel.baseUrl,
        )
}
