/*
 * Creates the master-data Retrofit service. It uses the scope's OkHttpClient and the same
 * converter order as the management service.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.MasterDataWebService
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder

object MasterDataRetrofitDefinition : Function2<Scope, ParametersHolder, MasterDataWebService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MasterDataWebService {
        val client: OkHttpClient = p1.get()
        val gsonFactory = GsonConverterFactory.create()
        // The base URL ends with a slash, as Retrofit requires. Relative endpoint paths declared
        // in MasterDataWebService are resolved against it.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://apigateway.store.example/dadosmestre/api/")
            .client(client)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gsonFactory)
            .build()
        return retrofit.create(MasterDataWebService::class.java)
    }
}
