/*
 * Declares FAQ listings: paged FaqQuestionModel streams by search text or id, a single question, a
 * saved check, and grouped FaqModel lists.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import faq3.FaqModel
import faq3.FaqQuestionModel
import androidx.paging.PagingData

interface ListingSource {
    /**
     * Star-projected, so each element must be cast.
     */
    fun observeFavorites(code: Int): Flow<*>

    /**
     * Emits PagingData, which a Paging adapter consumes rather than the caller iterating it
     * directly.
     */
    fun observeSearch(description: String): Flow<PagingData<FaqQuestionModel>>

    fun observePaged(id: Int): Flow<PagingData<FaqQuestionModel>>

    fun observeItem(id: Int): Flow<FaqQuestionModel>

    fun isSaved(id: Int, type: Int): Flow<Boolean>

    fun observeList(groupId: Int): Flow<List<FaqModel>>
}
