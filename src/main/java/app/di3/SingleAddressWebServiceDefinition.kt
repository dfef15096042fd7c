/*
 * Builds the Retrofit proxy for AddressWebService over the OkHttpClient resolved from the Koin
 * scope, so its calls use that client's interceptors and timeouts.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.AddressWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SingleAddressWebServiceDefinition : Function2<Scope, ParametersHolder, AddressWebService> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AddressWebService {
        val hcfg = p1.get<OkHttpClient>()

        val factory = GsonConverterFactory.create()

        // Retrofit tries converter factories in the order they are added, so UnitConverterFactory
        // is asked first and Gson handles only the types it declines.
        return Retrofit.Builder()
            .baseUrl("https://apigateway.shop.example/endereco/api/Endereco/")
            .client(hcfg)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(factory)
            .build()
            .create(AddressWebService::class.java)
    }
}
