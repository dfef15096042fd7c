package app.liveness.di

import app.network.createService
import br.com.rentalia.liveness3d.data.remote.api.InitializeApi
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition that creates the [InitializeApi], on the same client and base URL as LivenessApiFactory.
 */
internal object InitializeApiFactory : (Scope, ParametersHolder) -> InitializeApi {
    override fun invoke(scope: Scope, params: ParametersHolder): InitializeApi =
        createService(
            gson = Gson(),
            okHttpClient = scope.get<OkHttpClient>(),
            serviceClass = InitializeApi::class.java,
            baseUrl = LivenessEndpoint.baseUrl,
        )
}
