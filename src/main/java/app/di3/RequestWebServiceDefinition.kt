package app.di3

import androidx.activity.result.d_2
import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.RequestWebService
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val RequestWebServiceDefinition = module {
    single<RequestWebService> {
        // Uses the same base URL as the solicitation service. UnitConverterFactory stays ahead of
        // Gson, which accepts any type.
        val retrofit = d_2.p(
            "https://apigateway.retail.example/solicitacao/api/SolicitacaoCartao/",
            get(),
        ).addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(RequestWebService::class.java)
    }
}
