package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.CardDao
import storage.dao.RequestDao
import storage.dao.SettingsDao
import storage.dao.UserCardDao
import storage.dao.UserDao

// Registers the database and each of its DAOs as root-scope singletons
val databaseModule: ja0.a_2 = b1.q_2.h { module: ja0.a_2 ->
    val rootQualifier: la0.b_2 = ma0.b_2.e
    // Every definition here uses the same root qualifier and Singleton kind; a DAO added later
    // should match.
    val singleton = fa0.d_2.Singleton
    val databaseFactory = android.support.v4.media.a_2.c(fa0.a_2(rootQualifier, GarnovelDatabase::class, GarnovelDatabaseFactory, singleton), module)
    // This flag is read once. The same value decides, for the database and for each DAO, whether
    // module.c receives its definition.
    val createdAtStart = module.a
    if (createdAtStart) {
        module.c(databaseFactory)
    }
    val userDaoFactory = android.support.v4.media.a_2.c(fa0.a_2(rootQualifier, UserDao::class, GarnovelDatabaseDaoDefinition, singleton), module)
    if (createdAtStart) {
        module.c(userDaoFactory)
    }
    val requestDaoFactory = android.support.v4.media.a_2.c(fa0.a_2(rootQualifier, RequestDao::class, GarnovelDatabaseClientDaoDefinition, singleton), module)
    if (createdAtStart) {
        module.c(requestDaoFactory)
    }
    // CardDaoFactory and the two factories below resolve the database from the scope, so they rely
    // on the registration above.
    val cardDaoFactory = android.support.v4.media.a_2.c(fa0.a_2(rootQualifier, CardDao::class, CardDaoFactory, singleton), module)
    if (createdAtStart) {
        module.c(cardDaoFactory)
    }
    val userCardDaoFactory = android.support.v4.media.a_2.c(fa0.a_2(rootQualifier, UserCardDao::class, UserCardDaoFactory, singleton), module)
    if (createdAtStart) {
        module.c(userCardDaoFactory)
    }
    val settingsDaoFactory = android.support.v4.media.a_2.c(fa0.a_2(rootQualifier, SettingsDao::class, SettingsDaoFactory, singleton), module)
    if (createdAtStart) {
        module.c(settingsDaoFactory)
    }
}
