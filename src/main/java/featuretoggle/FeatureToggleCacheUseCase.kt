/*
 * Stores a feature toggle cache entry by building a FeatureToggleModel from the params and passing
 * it to the repository's addHistory. The entry expires 60 minutes from now and is kept as an
 * epoch-millisecond string, which FeatureToggleFlowUseCase later parses with toLong to decide
 * whether the cache needs refreshing.
 */
package featuretoggle

import app.feature.FeatureToggleModel
import app.format.DateUtils
import app.repository.HistorySource
import app.serviceavailability.ServiceStatus
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import java.util.Calendar

class FeatureToggleCacheUseCase(
    scope: CoroutineScope,
    private val featureToggleRepository: HistorySource
) : CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        val newParams = params as Params? ?: throw NameRequiredError()

        val considerationDate = DateUtils.now()
        val calendar = Calendar.getInstance()
        calendar.time = considerationDate
        // For example, if now is 1,000,000 ms, the stored expiration is 4,600,000 ms, because 60
        // minutes adds 3,600,000 ms.
        calendar.add(Calendar.MINUTE, 60)

        val featureToggleModel = FeatureToggleModel(
            newParams.id,
            newParams.featurePix,
            newParams.featureQrCode,
            calendar.time.time.toString()
        )
        return featureToggleRepository.addHistory(featureToggleModel)
    }

    data class Params(
        val id: Int,
        val featurePix: ServiceStatus,
        val featureQrCode: ServiceStatus
    )
}
