package feature.selection

import app.fragments.postSuccess
import app.model.update.UpdatePersonDataResponse

// Posts the loaded options to the view model's options state
fun ResultLogger(viewModel: SelectionViewModel): (UpdatePersonDataResponse) -> Unit = {
        viewModel.getOptionsFlow().postSuccess(it)
    }
