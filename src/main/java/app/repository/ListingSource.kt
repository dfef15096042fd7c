package app.repository

import kotlinx.coroutines.flow.Flow

import faq3.FaqModel
import faq3.FaqQuestionModel
import n5.t1_2

interface ListingSource {
    /**
     * The list may be null rather than empty.
     */
    fun favoritesData(page: Int): Flow<List<FaqModel>?>

    fun favoritesOrOthers(): Flow<Any?>

    fun getIsSetAsFavoriteFlowById(id: Int): Flow<FaqQuestionModel>

    /**
     * May emit null instead of a t1_2 result, as searchByNameFlow also may.
     */
    fun searchListByGameNameFlow(game: String): Flow<t1_2<FaqQuestionModel>?>

    /**
     * value is an Int, not a Boolean.
     */
    fun updateFavorite(id: Int, value: Int): Flow<Boolean>

    fun searchByNameFlow(page: Int): Flow<t1_2<FaqQuestionModel>?>
}
