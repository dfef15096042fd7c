/*
 * Emits one Boolean telling whether a review prompt is due, based on the timestamp that
 * SaveReviewDateFlow stores under the same key.
 */
package app.onboarding

import app.format.DateUtils
import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReviewPromptUseCase(
    scope: CoroutineScope,
    private val preferencesRepository: SettingsStore
) : CoroutineUseCase<Boolean, Unit>(scope) {

    override fun createFlow(param: Unit?): Flow<Boolean> = flow {
        // Any failure while reading ends with a single false.
        val result = try {
            // A missing value gives null and therefore true, while a non-numeric string throws in
            // toLong and ends as false.
            val timestamp = preferencesRepository.getString("br.com.garnovel.last_date_app_review")?.toLong()

            if (timestamp == null) {
                true
            } else if (timestamp <= DateUtils.addDays(-7, DateUtils.now()).time) {
                true
            } else {
                false
            }

        } catch (e: Exception) {
            false
        }
        emit(result)
    }
}
