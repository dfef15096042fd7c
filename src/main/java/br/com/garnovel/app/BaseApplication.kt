/*
 * Application entry point that forces light mode, then starts Koin with the fixed module list plus
 * additionalModules, bound to the application context. Once Koin is running, it fetches
 * AppConfigSource from the container and calls waitForWrites on it before onCreate returns.
 */
package br.com.garnovel.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.di3.AppModule
import app.di3.LocalDataModule
import app.di3.AppModules
import app.di3.BridgeModule
import app.di3.DatabaseModule
import app.di3.DiModules
import app.di3.RemoteServicesModule
import app.modules.additionalModules
import app.repository.AppConfigSource
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Set before any activity starts, so screens ignore the system dark-theme setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        startKoin {
            modules(
                listOf(
                    AppModule,
                    LocalDataModule,
                    AppModules,
                    BridgeModule,
                    DatabaseModule,
                    DiModules,
                    RemoteServicesModule
                ) + additionalModules
            )
            androidContext(applicationContext)
        }

        // The inject delegate is lazy and resolves on first access, so it must follow startKoin.
        // The waitForWrites call on the next line is what triggers the lookup.
        val appConfigSource: AppConfigSource by inject()
        appConfigSource.waitForWrites()
    }
}
