/*
 * Builds a UserCardRepositoryImpl from the HomeDataSource that Koin resolves by type in the
 * current scope.
 */
package app.di3

import app.data.repository.UserCardRepositoryImpl
import app.data.source.HomeDataSource
import org.koin.core.definition.Definition

val BalanceServiceDefinition: Definition<UserCardRepositoryImpl> = {
    UserCardRepositoryImpl(get<HomeDataSource>())
}
