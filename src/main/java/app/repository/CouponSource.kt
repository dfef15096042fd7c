package app.repository

import kotlinx.coroutines.flow.Flow

import app.model.professional.ProfessionalCategoryModel
import data.live.ZenreRixWinnerModel

interface CouponSource {
    fun categories(): Flow<List<ProfessionalCategoryModel>?>

    /**
     * bidInfoId is an Int and userCode a String; the result is untyped Any?.
     */
    fun getSBCategoriesTotal(bidInfoId: Int, userCode: String): Flow<Any?>

    fun getStockCategories(bidInfoId: Int): Flow<List<ZenreRixWinnerModel>>
}
