/*
 * Registers the given Android Context in Koin as a singleton, and allowOverride lets a repeated
 * call replace an earlier definition rather than fail.
 */
package koin.android

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.dsl.binds
import org.koin.dsl.module

@OptIn(KoinInternalApi::class)
fun KoinApplication.declareAndroidContext(androidContext: Context) {
    if (koin.logger.isAt(Level.INFO)) {
        koin.logger.info("[init] declare Android Context")
    }

    // An Application is bound under both Context and Application, so getApplication and getContext
    // both resolve; a plain Context is bound only under its inferred Context type.
    if (androidContext is Application) {
        koin.loadModules(listOf(module {
            //bind Context and Application classes
            single<Application> { androidContext } binds arrayOf(Context::class, Application::class)
        }), allowOverride = true)
    } else {
        koin.loadModules(listOf(module {
            single { androidContext }
        }), allowOverride = true)
    }
}
