package feature.selection

import app.fragments.postException

// Posts the error to the view model's options state
fun OptionsErrorLogger(viewModel: SelectionViewModel): (Throwable) -> Unit = {
        viewModel.getOptionsFlow().postException(it)
    }
