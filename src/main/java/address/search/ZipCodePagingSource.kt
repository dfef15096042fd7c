/*
 * Loads the zip codes that match one address, one page at a time, for Paging. Each load asks the
 * use case's repository for one page index, collects the resulting flow into a page with its
 * neighbouring keys, and turns any exception into a load error.
 */
package address.search

import address4.AddressPageUseCase
import app.address.model.ZipCodeModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingSource
import androidx.paging.PagingState

class ZipCodePagingSource(
  private val address: String,
  private val searchZipCodeByAddressUseCase: AddressPageUseCase
): PagingSource<Int, ZipCodeModel>() {
  /**
   * Always null; load reads a null key as page 0.
   */
  override fun getRefreshKey(state: PagingState<Int, ZipCodeModel>): Int? {
    return null
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ZipCodeModel> {
    val pageIndex = params.key ?: 0
    // Stays an error with an empty Throwable if the flow completes without emitting.
    var _result: LoadResult<Int, ZipCodeModel> = LoadResult.Error(Throwable())
    return coroutineScope {
      val loadTask = async {
        try {
          val nextPageIndex = params.key ?:0
          val addressRequest = if (address == null) "" else address
          // Each emission overwrites the result, so the last list collected is the one returned.
          searchZipCodeByAddressUseCase.repository.fetchBannerPage(
            nextPageIndex,
            addressRequest
          ).collectLatest { page ->
            @Suppress("UNCHECKED_CAST")
            val zipCodes = page as List<ZipCodeModel>
            val prevKey = if (pageIndex == 0) null else pageIndex - 1
            // Only a page of at least 10 rows can have a next page. For page 2 with 10 rows the
            // keys are 1 and 3, and with 7 rows they are 1 and null.
            val nextKey = if (zipCodes.isNotEmpty() && zipCodes.size >= 10) {
              pageIndex + 1
            } else null
            _result = LoadResult.Page(
              zipCodes,
              prevKey,
              nextKey
            )
          }
        } catch (e: Exception) {
          _result = LoadResult.Error(e)
        }
      }
      loadTask.await()
      return@coroutineScope _result
    }
  }
}
