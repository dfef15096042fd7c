/*
 * Paging source for BalanceDocumentsModel pages keyed by page number, starting at defaultPage 1.
 * load hands the work to PagingLoadCoroutine inside coroutineScope and returns whatever result
 * that object leaves in a shared holder.
 */
package app.balance2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.zenrerix.GetDrawStatusUseCase
import balance.BalanceDocumentsModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal class BalancePagingSource(
    val useCase: GetDrawStatusUseCase
) : PagingSource<Int, BalanceDocumentsModel>() {

    val defaultPage: Int = 1

    override fun getRefreshKey(state: PagingState<Int, BalanceDocumentsModel>): Int? {
        // Returns the page key closest to the anchor position, or null when there is none.
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // For example, a closest page with prevKey 2 yields 3, and one with prevKey null and
            // nextKey 4 also yields 3.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, BalanceDocumentsModel> {
        val pageKey: Int = params.key ?: defaultPage
        val holder = Ref.ObjectRef<PagingSource.LoadResult<Int, BalanceDocumentsModel>>()
        // Preset so that a flow that completes without emitting still ends in an Error result.
        holder.element = PagingSource.LoadResult.Error(Throwable())
        return coroutineScope {
            PagingLoadCoroutine(pageKey, params, this@BalancePagingSource, holder).load(this)
        }
    }
}
