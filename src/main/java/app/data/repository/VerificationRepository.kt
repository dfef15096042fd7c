/*
 * Implements ProgressSource by passing id, hash and justification to PingApi.ping and returning
 * its flow unchanged.
 */
package app.data.repository

import app.repository.ProgressSource
import app.service.PingApi
import kotlinx.coroutines.flow.Flow

class VerificationRepository(private val dataSource: PingApi):ProgressSource {

    override fun observeProgress(id: Int, hash: String, justification: String): Flow<*> = dataSource.ping(id, hash,justification)
}
