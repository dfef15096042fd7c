/*
 * Adapts FeatureToggleDataSource to HistorySource. addHistory saves through the data source and
 * then signals completion. observeHistoryEntries reads a single snapshot of observeAll.
 */
package app.data.repository

import app.data.source.FeatureToggleDataSource
import app.feature.FeatureToggleModel
import app.repository.HistorySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class FeatureToggleRepository(
    private val featureToggleDataSource:  FeatureToggleDataSource
):HistorySource {

    override fun addHistory(featureToggleModel: FeatureToggleModel): Flow<Unit> = flow {
        featureToggleDataSource.save(featureToggleModel)
        emit(Unit)
    }

    override fun observeHistoryEntries(): Flow<FeatureToggleModel?> = flow {
        // firstOrNull takes only the first emission of observeAll and then stops collecting. If
        // observeAll completes without emitting, or emits null or an empty list, null is emitted
        // instead of an entry.
        featureToggleDataSource.observeAll().firstOrNull().let {
            emit(if (it.isNullOrEmpty()) null else it.first())
        }
    }



}
