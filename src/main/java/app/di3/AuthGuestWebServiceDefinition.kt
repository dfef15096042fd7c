/*
 * Creates the AuthGuestWebService client from the scope's OkHttpClient, pointed at the guest
 * authentication base URL.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.AuthGuestWebService
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/**
 * UnitConverterFactory is added before Gson because Retrofit asks converter factories in the order
 * they were added, so it gets first pick of every body type. The params argument goes unused.
 */
val AuthGuestWebServiceDefinition: Function2<Scope, ParametersHolder, AuthGuestWebService> = { it, params ->
    val client = it.get<OkHttpClient>(OkHttpClient::class) as OkHttpClient
    val add: GsonConverterFactory = GsonConverterFactory.create()
    client.createRetrofitBuilder("https://auth-service.example/autenticacao/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(add).createService<AuthGuestWebService>("retrofit")
}
