/*
 * Koin definition handing out the settingsDao of the GarnovelDatabase in scope; Koin throws if
 * that database cannot be resolved.
 */
package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.SettingsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsDaoFactory : Function2<Scope, ParametersHolder, SettingsDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsDao {
        val database = scope.get<GarnovelDatabase>(GarnovelDatabase::class) as GarnovelDatabase
        return database.settingsDao
    }
}
