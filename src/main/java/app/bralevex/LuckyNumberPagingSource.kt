/*
 * Loads lucky number pages for one service, month and year from the report repository, with pages
 * numbered from 1. Each load collects the repository flow and returns its last emitted list as the
 * page, and any exception becomes an error result.
 */
package app.bralevex

import app.luckynumber.LuckyNumberInfoModel
import report.ReportUseCase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect

internal class LuckyNumberPagingSource(
  val currentService:Int?,
    val currentMonth:Int?,
    val currentYear:Int?,
  private val luckyNumberInfoUseCase:ReportUseCase
) : PagingSource<Int, LuckyNumberInfoModel>() {
  private val defaultPage = 1

  /**
   * A null key makes a refresh load fall back to page 1.
   */
  override fun getRefreshKey(state: PagingState<Int, LuckyNumberInfoModel>): Int? {
    return null
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LuckyNumberInfoModel> {
    val position = params.key ?: defaultPage
    // This error stays in place if the flow completes without emitting anything.
    var data: LoadResult<Int, LuckyNumberInfoModel> = LoadResult.Error(Throwable())
    coroutineScope {
      async {
        try {
          // Each emission overwrites data, so only the flow's final list becomes the page.
          luckyNumberInfoUseCase.repository.observeDealList(ReportUseCase.Params(currentService,currentMonth,currentYear,position)).collect {

            // Page 3 with 7 items gives prevKey 2 and nextKey 4. Page 3 with 5 items, or any load
            // of page 999, gives nextKey null.
            data = LoadResult.Page(
              data = it,
              prevKey = if (position == defaultPage) null else position - 1,
              // Pages hold at least 7 items; a shorter page is the last one
              nextKey = if (it.isEmpty() || it.size < 7 || position >= 999) null else position + 1
            )
          }

        } catch (e: Exception) { data = LoadResult.Error(e) }
      }.await()
    }
    return data
  }
}
