package app.di3

import androidx.activity.result.d_2
import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.SolicitationWebService
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val SolicitationWebServiceDefinition = module {
    single<SolicitationWebService> {
        // Retrofit asks converter factories in the order they are added. UnitConverterFactory must
        // stay ahead of Gson, which accepts any type.
        val retrofit = d_2.p(
            "https://apigateway.retail.example/solicitacao/api/SolicitacaoCartao/",
            get(),
        ).addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(SolicitationWebService::class.java)
    }
}
