/*
 * Posts non-null income data as success on the view model's selection flow; a null value posts
 * nothing, and Unit is returned either way.
 */
package feature.selection

import fragments.postSuccess
import income.IncomeDataModel

internal class SubmitResultLogger(private val viewModel: SelectionViewModel) :
    Function1<IncomeDataModel?, Any?> {
    override fun invoke(incomeData: IncomeDataModel?): Any? {
        if (incomeData != null) {
            viewModel.getSelectionFlow().postSuccess(incomeData)
        }
        return Unit
    }
}
