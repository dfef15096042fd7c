package app.onboarding

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetUserCardDataUseCase(
	scope: CoroutineScope,
	private val userCardDataRepository: app.repository.EntryStore,
	private val preferencesRepository: app.repository.SettingsStore
) : CoroutineUseCase<Unit, UserCardDataEntity?>(scope) {

	override fun createFlow(params: Unit?): Flow<UserCardDataEntity?> {
		// A missing stored id falls back to 0; it is read once, so later id changes are not
		// followed.
		val userId = preferencesRepository.getInt("br.com.garnovel.domain.repository.userId") ?: 0
		return userCardDataRepository.observeEntries(userId)
	}
}
