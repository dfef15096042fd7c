/*
 * Declares two list calls and one lookup by an Int and a String. The lookup returns Flow<*>, so
 * its elements must be cast.
 */
package app.service

import app.model.professional.ProfessionalCategoryModel
import data.live.ZenreRixWinnerModel
import kotlinx.coroutines.flow.Flow

interface ListApi {
    fun listMembers(): Flow<List<ZenreRixWinnerModel>>
    fun listGroups(): Flow<List<ProfessionalCategoryModel>>
    /**
     * Star-projected: elements arrive as Any?.
     */
    fun findGroup(userToken: Int, dueDate: String): Flow<*>
}
