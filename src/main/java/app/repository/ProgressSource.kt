package app.repository

import kotlinx.coroutines.flow.Flow

interface ProgressSource {
    /**
     * Dates are Strings; the result is untyped and nullable.
     */
    fun getAccumulatedProvisioning(id: Int, startDate: String, endDate: String): Flow<Any?>
}
