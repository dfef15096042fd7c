/*
 * Posts each throwable it receives as an exception on the view model's selection flow, then
 * returns Unit.
 */
package feature.selection

import fragments.postException

internal class ErrorLogger(private val viewModel: SelectionViewModel) :
    Function1<Throwable, Any?> {
    override fun invoke(error: Throwable): Any? {
        viewModel.getSelectionFlow().postException(error)
        return Unit
    }
}
