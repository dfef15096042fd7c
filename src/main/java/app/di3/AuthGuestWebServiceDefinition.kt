package app.di3

import app.auth.UnitConverterFactory
import app.camera.CameraUtils
import app.common.EnumLabels
import br.com.garnovel.data_remote.service.AuthGuestWebService
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Same converter order as the management service: UnitConverterFactory first, Gson last, since
 * Gson claims every type it is offered. The returned value must be non-null.
 */
val AuthGuestWebServiceDefinition: Function2<na0.e_2, ka0.a_2, AuthGuestWebService> = { it, params ->
    val client = EnumLabels.resolveType(it, "\$this\$single", params, "it", u80.z_2::class.java, null, null) as u80.z_2
    val add: GsonConverterFactory = GsonConverterFactory.create()
    CameraUtils.createService(0,
        androidx.activity.result.d_2.p("https://auth-service.example/autenticacao/", client)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(add), "retrofit", AuthGuestWebService::class.java, "null cannot be cast to non-null type br.com.garnovel.data_remote.service.AuthGuestWebService")
            as AuthGuestWebService
}
