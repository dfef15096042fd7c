/*
 * Holds a paged stream of brand models that is rebuilt per query. submitQuery builds a Pager whose
 * sources all share the lazily resolved ListConsents use case. It caches the flow in
 * viewModelScope and posts it through stateFlowHolder for observers.
 */
package paging2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.talvalia.TalvaLiaBrandModel
import kotlinx.coroutines.flow.Flow
import androidx.paging.cachedIn
import app.fragments.initialStateDelegate
import app.fragments.postSuccess
import consent.ListConsents
import app.koin.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

//Expose use case or repository to paging source

class PagingViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved once on first use, with viewModelScope passed as a parameter; every paging source
     * built later shares this one instance.
     */
    private val useCaseLazy by lazy {
        get<ListConsents> {
            parametersOf(viewModelScope)
        }
    }

    internal val stateFlowHolder by initialStateDelegate<Flow<PagingData<TalvaLiaBrandModel>>>()

    private var lastQuery: String? = null

    fun submitQuery(name: String) {

        // Skips rebuilding when the name is unchanged and a flow is already posted; any new name
        // always creates a fresh pager.
        if(lastQuery == name && stateFlowHolder.value.data != null) return

        lastQuery = name

        // cachedIn keeps loaded pages shared across collectors for as long as viewModelScope
        // lives.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 1,
            ),
            pagingSourceFactory = { UseCasePagingSource(name, useCaseLazy) }
        ).flow.cachedIn(viewModelScope)

        stateFlowHolder.postSuccess(pager)

    }
}
