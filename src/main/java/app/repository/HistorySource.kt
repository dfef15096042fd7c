/*
 * Streams a nullable FeatureToggleModel and stores one through addHistory, which emits Unit.
 */
package app.repository

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import app.feature.FeatureToggleModel

interface HistorySource {
    fun observeHistoryEntries(): Flow<FeatureToggleModel?>

    fun addHistory(fundModel: FeatureToggleModel): Flow<Unit>
}
