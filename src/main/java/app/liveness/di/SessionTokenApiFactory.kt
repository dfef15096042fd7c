/*
 * A Koin definition function building the SessionTokenApi service through createService with a new
 * Gson and the scope's OkHttpClient.
 */
package app.liveness.di

import app.network.createService
import br.com.rentalia.liveness3d.data.remote.api.SessionTokenApi
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definição `single` que cria a [SessionTokenApi].
 */
internal object SessionTokenApiFactory : (Scope, ParametersHolder) -> SessionTokenApi {
    /**
     * LivenessEndpoint.baseUrl is read on each invocation, so it must be set before the first
     * lookup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SessionTokenApi =
        createService(
            gson = Gson(),
            okHttpClient = scope.get<OkHttpClient>(),
            serviceClass = SessionTokenApi::class.java,
            baseUrl = LivenessEndpoint.baseUrl,
        )
}
