/*
 * Exposes the region list from the locale source as a use case that takes no parameters and whose
 * list may be null.
 */
package masterdata

import app.model2.GenericDataModel
import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope

class MasterDataUseCase(
        scope: CoroutineScope,
        private val masterDataRepository: LocaleSource
) : CoroutineUseCase<List<GenericDataModel>?, Unit>(scope) {

    /**
     * Params is ignored, so callers may pass null or Unit.
     */
    override fun createFlow(params: Unit?) = masterDataRepository.observeRegions()
}
