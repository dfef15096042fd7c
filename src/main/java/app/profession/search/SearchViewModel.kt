/*
 * View model for the profession search that holds the query and the paging-flow state. It also
 * supplies the use case that every paging source shares.
 */
package app.profession.search

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.fragments.ViewModelParameters
import app.fragments.initialStateDelegate
import app.home.Resource
import app.model2.GenericDataModel
import app.usecase6.LoadPageUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SearchViewModel : ViewModel(), KoinComponent {

    var query: String? = null

    /**
     * Koin resolves this on first access, with parameters that wrap this view model, and every
     * later access reuses that instance.
     */
    val useCaseLazy = lazy {
        get<LoadPageUseCase>(parameters = ViewModelParameters(this))
    }

    private val stateLazy = initialStateDelegate<Flow<PagingData<GenericDataModel>>>()

    val professionsState: MutableState<Resource<Flow<PagingData<GenericDataModel>>>>
        get() = stateLazy.value
}
