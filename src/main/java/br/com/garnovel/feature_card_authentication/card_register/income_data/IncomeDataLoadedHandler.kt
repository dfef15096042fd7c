/*
 * Stores a freshly loaded UserModel in the view model state. It then dispatches a Validate event
 * for each income field whose saved value is non-empty, and finally dispatches LoadFailed.
 */
package br.com.garnovel.feature_card_authentication.card_register.income_data

import app.userdata.UserModel

class IncomeDataLoadedHandler(
    private val viewModel: IncomeDataViewModel,
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        // copy replaces only userModel and keeps every other state field, and the block below
        // reads the user back from this new state.
        viewModel.setState(viewModel.currentState.copy(userModel = user))

        // Re-validate the fields already filled in, read back from the updated state
        viewModel.currentState.userModel?.userData?.incomeData?.let { incomeData ->
            incomeData.income?.value
                ?.takeIf { it.isNotEmpty() }
                ?.let { viewModel.dispatch(IncomeDataEvent.ValidateIncome(it)) }

            // A profession counts as filled only when its value is non-null and non-empty. For
            // example, a profession with value "" sends no ValidateProfession.
            incomeData.profession
                ?.takeIf { it.value?.isNotEmpty() == true }
                ?.let { viewModel.dispatch(IncomeDataEvent.ValidateProfession(it)) }

            incomeData.scholarity?.value
                ?.takeIf { it.isNotEmpty() }
                ?.let { viewModel.dispatch(IncomeDataEvent.ValidateSchooling(it)) }

            incomeData.incomeSource?.value
                ?.takeIf { it.isNotEmpty() }
                ?.let { viewModel.dispatch(IncomeDataEvent.ValidateSalary(it)) }
        }

        viewModel.dispatch(IncomeDataEvent.LoadFailed)
    }
}
