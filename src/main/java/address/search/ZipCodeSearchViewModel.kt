package address.search

import androidx.lifecycle.n0_2
import app.koin.a_2
import app.koin.b_2
import user.usecase.ViewModelParameters
import user.usecase.initialStateDelegate
import kotlinx.coroutines.flow.Flow
import app.address.model.ZipCodeModel
import n5.t1_2
import address4.AddressPageUseCase

class ZipCodeSearchViewModel : n0_2(), a_2 {
  /**
   * Resolved once on first access; SYNCHRONIZED gives concurrent first readers the same instance.
   */
  val useCase: Lazy<AddressPageUseCase> = ViewModelParameters(this).let { parameters ->
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      // Resolve from the component's own scope if it has one, otherwise from the root scope
      val component: a_2 = this
      (if (component is b_2) component.scope else component.getKoin().a.d)
        .a(parameters, AddressPageUseCase::class, null)
    }
  }
  private val scopeHolder by initialStateDelegate()
  /**
   * Stays null until a search flow is assigned.
   */
  var searchResults: Flow<t1_2<ZipCodeModel>>? = null
}
