/*
 * Converts each list of stored feature toggle rows into FeatureToggleModel objects and passes the
 * list to the downstream collector. The id and cache expiration are copied unchanged.
 */
package app.data.repository2

import app.data.local.FeatureToggleDataLocal
import app.feature.FeatureToggleModel
import app.serviceavailability.ServiceStatus
import kotlinx.coroutines.flow.FlowCollector

class FeatureToggleFlowCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<List<FeatureToggleModel>>) : FlowCollector<List<FeatureToggleDataLocal>> {
    override suspend fun emit(value: List<FeatureToggleDataLocal>) {
        downstream.emit(value.map {
            // Both feature flags are stored as ints and resolved back through
            // ServiceStatus.Lookup.fromValue. The repository writes them as enum ordinals, so that
            // lookup must follow the same numbering.
            FeatureToggleModel(
                id = it.id,
                featurePix = ServiceStatus.Lookup.fromValue(it.featurePix),
                featureQrCode = ServiceStatus.Lookup.fromValue(it.featureQrCode),
                cacheExpirationDate = it.cacheExpirationDate
            )
        })
    }
}
