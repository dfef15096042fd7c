/*
 * Runs the continue step: it records a click, marks submitFlow as loading, then passes updateModel
 * to the view model's use case along with success and error callbacks that wrap that view model.
 */
package feature.selection

import br.com.garnovel.feature_card.registration_update.basic_data.UpdateBasicDataItemsFragment
import fragments.postLoading

internal class ContinueClickAction(private val fragment: UpdateBasicDataItemsFragment) :
    Function0<Any?> {
    override fun invoke(): Any? {
        fragment.trackClick("financial_data", "continue")
        val viewModel = fragment.selectionViewModel()
        val model = fragment.updateModel
        viewModel.submitFlow.postLoading()
        viewModel.useCase.execute(model, UpdateSuccessCallback(viewModel), UpdateErrorCallback(viewModel))
        return Unit
    }
}
