package app.di3

import app.auth.UnitConverterFactory
import app.camera.CameraUtils
import app.common.EnumLabels
import br.com.garnovel.data_remote.service.ManagementWebService
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit consults converter factories in the order added, so UnitConverterFactory gets first
 * pick; Gson accepts any type and must stay last. The final cast throws on null.
 */
val ManagementWebServiceDefinition: Function2<na0.e_2, ka0.a_2, ManagementWebService> = { it, params ->
    val client = EnumLabels.resolveType(it, "\$this\$single", params, "it", u80.z_2::class.java, null, null) as u80.z_2
    val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create()
    CameraUtils.createService(0,
        androidx.activity.result.d_2.p(" https://console-service.example/", client)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gsonConverterFactory), "retrofit", ManagementWebService::class.java, "null cannot be cast to non-null type br.com.garnovel.data_remote.service.ManagementWebService")
            as ManagementWebService
}
