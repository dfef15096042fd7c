package app.liveness.di

import app.network.createService
import br.com.rentalia.liveness3d.data.remote.api.Liveness3DApi
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definição `single` que cria a [Liveness3DApi].
 */
internal object LivenessApiFactory : (Scope, ParametersHolder) -> Liveness3DApi {
    /**
     * Reads LivenessEndpoint.baseUrl when invoked, so the base URL must be set before the
     * first lookup of this API.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Liveness3DApi =
        createService(
            gson = Gson(),
            okHttpClient = scope.get<OkHttpClient>(),
            serviceClass = Liveness3DApi::class.java,
            baseUrl = LivenessEndpoint.baseUrl,
        )
}
