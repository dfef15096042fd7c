/*
 * Streams the home card data, possibly null, of the user whose id is stored in settings, or of id
 * 0 when none is stored.
 */
package app.onboarding

import app.home.model.HomeDataModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetUserCardDataUseCase(
	scope: CoroutineScope,
	private val userCardDataRepository: app.repository.EntryStore,
	private val preferencesRepository: app.repository.SettingsStore
) : CoroutineUseCase<HomeDataModel?, Unit>(scope) {

	override fun createFlow(params: Unit?): Flow<HomeDataModel?> {
		// The id is read once at createFlow, so a later settings change does not redirect an
		// existing flow.
		val userId = preferencesRepository.getInteger("br.com.garnovel.domain.repository.userId") ?: 0
		return userCardDataRepository.observeEntries(userId)
	}
}
