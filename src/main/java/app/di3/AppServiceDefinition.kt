/*
 * Supplies a new AppService with no dependencies whenever Koin runs it.
 */
package app.di3

import org.koin.core.definition.Definition
import service.AppService

val AppServiceDefinition: Definition<AppService> = {
    AppService()
}
