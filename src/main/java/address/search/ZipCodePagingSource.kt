package address.search

import address4.AddressPageUseCase
import app.address.model.ZipCodeModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import n5.b2_2
import n5.c2_2

class ZipCodePagingSource(
  private val address: String,
  private val searchZipCodeByAddressUseCase: AddressPageUseCase
): b2_2<Int, ZipCodeModel>() {
  /**
   * Always null; d reads a null key as page 0.
   */
  override fun b(state: c2_2<Int, ZipCodeModel>): Int? {
    return null
  }

  override suspend fun d(params: b2_2.a_2<Int>): b2_2.b_2<Int, ZipCodeModel> {
    val pageIndex = params.a() ?: 0
    // This error result is returned if the flow emits nothing.
    var _result: b2_2.b_2<Int, ZipCodeModel> = b2_2.b_2.a_2(Throwable())
    return coroutineScope {
      val loadTask = async {
        try {
          val nextPageIndex = params.a() ?:0
          val addressRequest = if (address == null) "" else address
          // Each emission overwrites _result, so the last one wins once the flow completes.
          searchZipCodeByAddressUseCase.repository.searchZipCodes(
            nextPageIndex,
            addressRequest
          ).collectLatest { zipCodes ->
            val prevKey = if (pageIndex == 0) null else pageIndex - 1
            // A page with fewer than 10 results is the last one; for example, 7 results gives a
            // null nextKey.
            val nextKey = if (zipCodes.isNotEmpty() && zipCodes.size >= 10) {
              pageIndex + 1
            } else null
            _result = b2_2.b_2.b_3(
              zipCodes,
              prevKey,
              nextKey
            )
          }
        } catch (e: Exception) {
          // Any exception becomes an error result rather than failing the load.
          _result = b2_2.b_2.a_2(e)
        }
      }
      // Waits for collection to finish so _result holds its final value.
      loadTask.await()
      return@coroutineScope _result
    }
  }
}
