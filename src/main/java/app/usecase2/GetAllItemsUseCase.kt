package app.usecase2

import address.model.MyAddressModel
import app.repository.ProfileSettingsSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetAllItemsUseCase(
    scope: CoroutineScope,
    private val repository: ProfileSettingsSource
) : CoroutineUseCase<MyAddressModel, Unit>(scope) {
    override fun createFlow(params: Unit?): Flow<MyAddressModel> {
        // No input is needed; the repository's address list flow is returned without any mapping
        // or filtering.
        return repository.observeSettings()
    }
}
