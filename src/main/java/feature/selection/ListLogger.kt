package feature.selection

import app.fragments.postSuccess
import income.SalaryDataModel

// Posts the loaded list to the view model's options state
fun ListLogger(viewModel: OptionsViewModel): (List<SalaryDataModel>) -> Unit = {
        viewModel.getOptionsFlow().postSuccess(it)
    }
