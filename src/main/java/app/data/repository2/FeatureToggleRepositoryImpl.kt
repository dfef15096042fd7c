package app.data.repository2

import app.data.local.FeatureToggleDataLocal
import app.feature.FeatureToggleModel
import app.data.source.FeatureToggleDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.dao.SettingsDao

/**
 * Stores feature toggles through the SettingsDao; the two service statuses are kept as their enum
 * ordinals.
 */
class FeatureToggleRepositoryImpl(
    val featureToggleDao: SettingsDao
) : FeatureToggleDataSource {
    override fun save(featureToggleModel: FeatureToggleModel) {
        val dataLocal =
            FeatureToggleDataLocal(
                cacheExpirationDate = featureToggleModel.cacheExpirationDate,
                id = featureToggleModel.id,
                featurePix = featureToggleModel.featurePix.ordinal,
                featureQrCode = featureToggleModel.featureQrCode.ordinal
            )

        // An id of zero or above inserts the row (zero lets the table choose one); a negative id
        // deletes the matching row instead.
        when (dataLocal.id >= 0) {
            true -> featureToggleDao.insert(dataLocal)
            false -> featureToggleDao.delete(dataLocal)
        }
    }

    override fun observeAll(): Flow<List<FeatureToggleModel>> = flow {
        featureToggleDao.getAll().collect(FeatureToggleFlowCollector(this))
    }
}
