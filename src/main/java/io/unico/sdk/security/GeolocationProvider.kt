/*
 * Loads a security config and maps it into a geolocation result.
 */
package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.GeolocationResult

internal class GeolocationProvider(
    private val provider: SecurityConfigSource
) : GeolocationSource {

    override suspend fun getLocation(): GeolocationResult {
        // The load suspends, and its result feeds the mapper.
        val geo = provider.load()
        return GeolocationMapper.map(geo)
    }

}
