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
     * needSync is passed to setFlag unchanged; the emitted Boolean comes from FlagApi.
     */
    override fun observeToggle(email: String, needSync: Boolean): Flow<Boolean> =
        dataSource.setFlag(email, needSync)
}
