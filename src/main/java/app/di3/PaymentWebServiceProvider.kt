package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.PaymentWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the PaymentWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 * Its paths are relative, under this gateway's pagamento/api/.
 */
object PaymentWebServiceProvider : Function2<Scope, ParametersHolder, PaymentWebService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentWebService {
        val client: OkHttpClient = p1.get()
        // UnitConverterFactory goes before Gson, which accepts every type.
        return client.createRetrofitBuilder("https://apigatewaygerenciamento.retail.example/pagamento/api/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .createService<PaymentWebService>("PaymentWebService")
    }
}
