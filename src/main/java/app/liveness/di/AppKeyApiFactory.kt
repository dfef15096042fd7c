package app.liveness.di

import app.network.createService
import br.com.rentalia.liveness3d.data.remote.api.AppKeyApi
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition that creates the [AppKeyApi], on the same client and base URL as LivenessApiFactory.
 */
internal object AppKeyApiFactory : (Scope, ParametersHolder) -> AppKeyApi {
    override fun invoke(scope: Scope, params: ParametersHolder): AppKeyApi =
        createService(
            gson = Gson(),
            okHttpClient = scope.get<OkHttpClient>(),
            serviceClass = AppKeyApi::class.java,
            baseUrl = LivenessEndpoint.baseUrl,
        )
}
