/*
 * Deletes the stored card entry of the user whose id is read from settings, using 0 when no id is
 * stored.
 */
package app.onboarding

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ClearUserCardDataUseCase(
	scope: CoroutineScope,
	private val userCardDataRepository: app.repository.EntryStore,
	private val preferencesRepository: app.repository.SettingsStore
) : CoroutineUseCase<Unit, Unit>(scope) {

	override fun createFlow(params: Unit?): Flow<Unit> {
		val userId = preferencesRepository.getInteger("br.com.garnovel.domain.repository.userId") ?: 0
		// The delete runs inside createFlow itself, so it happens even if the returned flow is
		// never collected.
		userCardDataRepository.deleteEntry(userId)
		return flowOf(Unit)
	}
}
