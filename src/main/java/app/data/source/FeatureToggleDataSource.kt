package app.data.source

import app.feature.FeatureToggleModel
import kotlinx.coroutines.flow.Flow

/** The feature toggles kept on the device. */
interface FeatureToggleDataSource {
    fun save(featureToggleModel: FeatureToggleModel)
    fun observeAll(): Flow<List<FeatureToggleModel>>
}
