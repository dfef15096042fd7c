package feature.selection

import app.fragments.postException

// Posts the error to the view model's options state
fun SalaryListErrorLogger(viewModel: OptionsViewModel): (Throwable) -> Unit = {
        viewModel.getOptionsFlow().postException(it)
    }
