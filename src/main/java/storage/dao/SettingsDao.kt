/*
 * Declares inserting, deleting and observing FeatureToggleDataLocal settings, the last as a Flow
 * of all entries.
 */
package storage.dao

import app.data.local.FeatureToggleDataLocal
import kotlinx.coroutines.flow.Flow

interface SettingsDao {

    fun insert(settings: FeatureToggleDataLocal)

    fun delete(settings: FeatureToggleDataLocal)

    fun getAll(): Flow<List<FeatureToggleDataLocal>>

}
