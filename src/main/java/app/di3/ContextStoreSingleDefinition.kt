/*
 * Binds EventLogger to one FirebaseEventLogger built with the Android context that Koin holds.
 */
package app.di3

import analytics.EventLogger
import analytics.FirebaseEventLogger
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val ContextStoreSingleDefinition = module {
    single<EventLogger> { FirebaseEventLogger(androidContext()) }
}
