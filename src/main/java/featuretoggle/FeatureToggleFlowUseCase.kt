/*
 * Maps each entry from the repository's observeHistoryEntries into a Params that says whether the
 * cached feature toggles have expired. A null entry emits the defaults: both features ACTIVE and
 * the update flag true, so a missing cache counts as needing a refresh.
 */
package featuretoggle

import app.format.DateUtils
import app.repository.HistorySource
import app.serviceavailability.ServiceStatus
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class FeatureToggleFlowUseCase(
    scope: CoroutineScope,
    private val featureToggleRepository: HistorySource
) : CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?) = flow<Any> {
        featureToggleRepository.observeHistoryEntries().collect { it ->
            if (it != null) {
                // The entry counts as expired when its stored milliseconds are at or before now,
                // so equal times count as expired. A non-numeric string makes toLong throw.
                val needUpdateFeatureToggleCache = it.cacheExpirationDate.toLong() <= DateUtils.now().time

                emit(Params(
                    it.id,
                    it.featurePix,
                    it.featureQrCode,
                    needUpdateFeatureToggleCache
                ))
            } else {
                emit(Params())
            }
        }
    }

    data class Params(
        val id: Int = 0,
        val featurePix: ServiceStatus = ServiceStatus.ACTIVE,
        val featureQrCode: ServiceStatus = ServiceStatus.ACTIVE,
        val needUpdateFeatureToggleCache: Boolean = true
    )
}
