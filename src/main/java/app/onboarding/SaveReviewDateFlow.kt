package app.onboarding

import app.repository.SettingsStore
import app.format.DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveReviewDateFlow(
    private val preferences: SettingsStore
) {
    // Stores the current time as the last review date; emits nothing.
    operator fun invoke(): Flow<Unit> = flow {
        // Runs only when collected; stored as numeric text that ReviewPromptUseCase parses with
        // toLong.
        preferences.putString("br.com.garnovel.last_date_app_review", DateUtils.now().time.toString())
    }
}
