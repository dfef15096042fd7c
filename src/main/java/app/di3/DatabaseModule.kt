/*
 * Koin module combining three included definition modules with three DAO singletons taken from
 * GarnovelDatabase.
 */
package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.CardDao
import storage.dao.RequestDao
import storage.dao.SettingsDao
import storage.dao.UserCardDao
import storage.dao.UserDao
import org.koin.core.module.Module
import org.koin.dsl.module

// Registers the database and each of its DAOs as root-scope singletons
val DatabaseModule: Module = module {
    includes(GarnovelDatabaseSingleDefinition)
    includes(GarnovelDatabaseDaoDefinition)
    includes(GarnovelDatabaseClientDaoDefinition)
    // Singles are built lazily on first request, so the database only has to be resolvable when a
    // DAO is first fetched.
    single<CardDao>(definition = CardDaoFactory)
    single<UserCardDao>(definition = UserCardDaoFactory)
    single<SettingsDao>(definition = SettingsDaoFactory)
}
