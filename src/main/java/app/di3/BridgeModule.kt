/*
 * Builds a Koin module that registers six bridge-layer services as singletons, each built by its
 * own definition object, and pulls in the context store definition through includes.
 */
package app.di3

import org.koin.dsl.module
import app.bridge.AnalyticsCallback
import app.bridge.AppActivityLauncher
import app.bridge.ErrorCallback
import app.bridge.IntentUrlResolver
import app.bridge.NotificationBridge
import app.bridge.WebViewInitializer

val BridgeModule = module {
    includes(ContextStoreSingleDefinition)

    // createdAtStart makes Koin build the launcher when the module loads rather than on its first
    // lookup.
    single<AppActivityLauncher>(createdAtStart = true, definition = AppActivityLauncherDefinition)

    single<ErrorCallback>(definition = ErrorCallbackDefinition)

    single<WebViewInitializer>(definition = WebViewInitializerDefinition)

    single<AnalyticsCallback>(definition = AnalyticsCallbackDefinition)

    single<IntentUrlResolver>(definition = IntentUrlResolverDefinition)

    single<NotificationBridge>(definition = SharedSingletonFactory)
}
