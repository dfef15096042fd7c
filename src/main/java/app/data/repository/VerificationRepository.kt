package app.data.repository

import app.repository.ProgressSource
import app.service.PingApi
import kotlinx.coroutines.flow.Flow

class VerificationRepository(private val dataSource: PingApi):ProgressSource {

    /**
     * Forwards the ping flow unchanged. Its element type is untyped, so collectors must cast.
     */
    override fun getAccumulatedProvisioning(id: Int, startDate: String, endDate: String): Flow<Any?> = dataSource.ping(id, startDate, endDate)
}
