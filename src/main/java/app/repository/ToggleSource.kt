/*
 * Emits a Boolean for an email, with needSync passed as a flag.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface ToggleSource {
    fun observeToggle(email: String, needSync: Boolean): Flow<Boolean>
}
