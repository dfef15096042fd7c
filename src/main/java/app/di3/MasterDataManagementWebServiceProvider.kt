package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.MasterDataManagementWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the MasterDataManagementWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 * Master data (stores, draw winners, live reviews) on the management gateway, under dadosmestre/api/.
 */
object MasterDataManagementWebServiceProvider : Function2<Scope, ParametersHolder, MasterDataManagementWebService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MasterDataManagementWebService {
        val client: OkHttpClient = p1.get()
        // UnitConverterFactory goes before Gson, which accepts every type.
        return client.createRetrofitBuilder("https://apigatewaygerenciamento.retail.example/dadosmestre/api/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .createService<MasterDataManagementWebService>("MasterDataManagementWebService")
    }
}
