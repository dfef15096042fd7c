package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.SettingsDao
import user.usecase.ScopeLookup

object SettingsDaoFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, SettingsDao> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): SettingsDao {
        // The database comes from the scope instead of being created here, so all DAOs share one
        // database instance.
        val database = ScopeLookup.resolve(scope, "\$this\$single", parametersHolder, "it", GarnovelDatabase::class.java, null, null) as GarnovelDatabase
        return database.getSettingsDao()
    }
}
