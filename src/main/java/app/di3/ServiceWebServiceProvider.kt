package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.ServiceWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ServiceWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 * Its relative paths sit under servico/api/, as its one absolute path (/servico/api/Servicos/...) shows.
 */
object ServiceWebServiceProvider : Function2<Scope, ParametersHolder, ServiceWebService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ServiceWebService {
        val client: OkHttpClient = p1.get()
        // UnitConverterFactory goes before Gson, which accepts every type.
        return client.createRetrofitBuilder("https://apigatewaygerenciamento.retail.example/servico/api/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .createService<ServiceWebService>("ServiceWebService")
    }
}
