package app.di3

import analytics.EventLogger
import app.bridge.AnalyticsCallback
import app.bridge.AppActivityLauncher
import app.bridge.CrashlyticsErrorCallback
import app.bridge.DataIntentUrlResolver
import app.bridge.ErrorCallback
import app.bridge.EventLoggerAnalyticsCallback
import app.bridge.IntentUrlResolver
import app.bridge.StoreActivityLauncher
import app.bridge.WebContentInitializer
import app.bridge.WebViewInitializer
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * The app.bridge implementations that BridgeModule binds to their interfaces. The activity launcher
 * is created at start, so its lifecycle callbacks see the first activity.
 */
val AppActivityLauncherDefinition: Definition<AppActivityLauncher> = { StoreActivityLauncher(androidApplication()) }

val ErrorCallbackDefinition: Definition<ErrorCallback> = { CrashlyticsErrorCallback() }

val WebViewInitializerDefinition: Definition<WebViewInitializer> = { WebContentInitializer() }

val AnalyticsCallbackDefinition: Definition<AnalyticsCallback> = { EventLoggerAnalyticsCallback(get<EventLogger>()) }

val IntentUrlResolverDefinition: Definition<IntentUrlResolver> = { DataIntentUrlResolver() }
