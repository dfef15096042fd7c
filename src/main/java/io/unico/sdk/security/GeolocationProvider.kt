package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.GeolocationResult

internal class GeolocationProvider(
    private val provider: SecurityResultProvider2
) : Authenticator2 {

    override suspend fun getGeolocation(): GeolocationResult {
        val geo = provider.getLocation()
        return GeolocationMapper.toGeolocationResult(geo)
    }

}
