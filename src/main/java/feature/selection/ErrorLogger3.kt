package feature.selection

import app.fragments.postException

// Posts the error to the view model's options state
fun ErrorLogger3(viewModel: OptionsViewModel): (Throwable) -> Unit = {
        viewModel.getOptionsFlow().postException(it)
    }
