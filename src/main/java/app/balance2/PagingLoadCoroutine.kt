/*
 * Runs one page load for BalancePagingSource. It collects the repository's observeRates flow for
 * the requested page and stores each emitted list as a Page result in a shared Ref holder. The
 * outer class starts the collection with async in the caller's scope and waits for it. A later
 * emission overwrites an earlier one, and an exception becomes an Error result.
 */
package app.balance2

import androidx.paging.PagingSource
import balance.BalanceDocumentsModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

internal class PagingLoadCoroutine(
    private val pageSize: Int,
    private val pageKey: PagingSource.LoadParams<Int>,
    private val pager: BalancePagingSource,
    private val holder: Ref.ObjectRef<PagingSource.LoadResult<Int, BalanceDocumentsModel>>
) {
    suspend fun load(scope: CoroutineScope): PagingSource.LoadResult<Int, BalanceDocumentsModel> {
        val deferred = scope.async {
            PageLoadCoroutine(pageSize, pageKey, pager, holder).load()
        }
        deferred.await()
        // If the flow emitted nothing, this is still the Error result that BalancePagingSource
        // placed in the holder.
        return holder.element
    }

    private class PageLoadCoroutine(
        private val pageSize: Int,
        private val pageKey: PagingSource.LoadParams<Int>,
        private val pager: BalancePagingSource,
        private val holder: Ref.ObjectRef<PagingSource.LoadResult<Int, BalanceDocumentsModel>>
    ) {
        suspend fun load() {
            try {
                val page = pageKey.key ?: 1
                pager.useCase.repository.observeRates(page).collect(PageCollector(holder, pageSize, pager))
            } catch (e: Exception) {
                holder.element = PagingSource.LoadResult.Error(e)
            }
        }

        private class PageCollector(
            private val holder: Ref.ObjectRef<PagingSource.LoadResult<Int, BalanceDocumentsModel>>,
            private val pageSize: Int,
            private val pager: BalancePagingSource
        ) : FlowCollector<List<BalanceDocumentsModel>> {
            override suspend fun emit(value: List<BalanceDocumentsModel>) {
                val prevKey = if (pageSize == pager.defaultPage) null else pageSize - 1
                // Seven or more items mean another page may follow. For example, key 3 with 7
                // items gives prevKey 2 and nextKey 4, while key 1 with 5 items gives null for
                // both keys.
                val nextKey = if (value.isNotEmpty() && value.size >= 7) pageSize + 1 else null
                holder.element = PagingSource.LoadResult.Page(
                    data = value,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        }
    }
}
