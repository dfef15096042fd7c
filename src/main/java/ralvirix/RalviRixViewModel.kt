/*
 * Holds the premium protection screen's state: an injected ObserveItemsUseCase and a contracts
 * state of professional-category lists. ContractsResultHandler fills that state with success
 * posts, and ErrorLogger fills it with exception posts.
 */
package ralvirix

import androidx.lifecycle.ViewModel
import app.fragments.ViewModelParameters
import app.fragments.initialStateDelegate
import app.koin.KoinComponent
import org.koin.core.component.inject
import app.catalog.ObserveItemsUseCase
import app.model.professional.ProfessionalCategoryModel

class RalviRixViewModel() : ViewModel(), KoinComponent {
  val observeItemsUseCase: ObserveItemsUseCase by inject(parameters = ViewModelParameters(this))

  val contracts by initialStateDelegate<List<ProfessionalCategoryModel>>()
}
