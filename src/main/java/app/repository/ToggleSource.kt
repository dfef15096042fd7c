package app.repository

import kotlinx.coroutines.flow.Flow

interface ToggleSource {
    /**
     * The caller supplies a fallback Boolean alongside the toggle name.
     */
    fun isFeatureEnabled(featureToggle: String, default: Boolean): Flow<Boolean>
}
