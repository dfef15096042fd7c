/*
 * Holds the paged zip code search results and lazily resolves the address page use case from Koin,
 * passing this view model's parameters.
 */
package address.search

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.fragments.ViewModelParameters
import app.fragments.initialStateDelegate
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import kotlinx.coroutines.flow.Flow
import app.address.model.ZipCodeModel
import address4.AddressPageUseCase

class ZipCodeSearchViewModel : ViewModel(), KoinComponent {
  /**
   * Resolved once, on the first read, under a lock, so concurrent first reads share one instance.
   */
  val useCase: Lazy<AddressPageUseCase> = ViewModelParameters(this).let { parameters ->
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      // Resolve from the component's own scope if it has one, otherwise from the root scope
      val component: KoinComponent = this
      if (component is KoinScopeComponent) {
        component.scope.get<AddressPageUseCase>(AddressPageUseCase::class, null, parameters)
      } else {
        component.getKoin().get<AddressPageUseCase>(AddressPageUseCase::class, null, parameters)
      }
    }
  }
  val scopeHolder = initialStateDelegate<Flow<PagingData<ZipCodeModel>>?>()
  /**
   * Null until a flow of results is assigned.
   */
  var searchResults: Flow<PagingData<ZipCodeModel>>? = null
}
