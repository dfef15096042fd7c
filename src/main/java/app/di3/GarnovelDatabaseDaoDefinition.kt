/*
 * Exposes userDao from the shared GarnovelDatabase as a Koin singleton.
 */
package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import org.koin.dsl.module

val GarnovelDatabaseDaoDefinition = module {
    single {
        val db: GarnovelDatabase = get()
        db.userDao
    }
}
