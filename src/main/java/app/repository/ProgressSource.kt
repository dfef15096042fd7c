/*
 * Offers a single call keyed by id, hash and justification, whose star-projected Flow leaves
 * element typing to the caller.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface ProgressSource {
    fun observeProgress(id: Int, hash: String, justification: String): Flow<*>
}
