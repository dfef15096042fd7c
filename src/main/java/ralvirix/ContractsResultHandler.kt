/*
 * Receives a loaded list of professional categories and posts it as a success state on the view
 * model's contracts.
 */
package ralvirix

import app.fragments.postSuccess
import app.model.professional.ProfessionalCategoryModel

class ContractsResultHandler(
  val viewModel: RalviRixViewModel
) : (List<ProfessionalCategoryModel>) -> Unit {
  override fun invoke(it: List<ProfessionalCategoryModel>) {
    viewModel.contracts.postSuccess(it)
  }
}
