package app.data.repository

import app.repository.ToggleSource
import app.service.FlagApi
import kotlinx.coroutines.flow.Flow

/**
 * EmailRepositoryImpl.
 *  ToggleSource implementation that communicates with the service (dataSource).
 */
class EmailRepositoryImpl(private val dataSource: FlagApi) : ToggleSource {
    /**
     * default is passed to setFlag unchanged; the emitted Boolean comes from FlagApi.
     */
    override fun isFeatureEnabled(featureToggle: String, default: Boolean): Flow<Boolean> =
        dataSource.setFlag(featureToggle, default)
}
