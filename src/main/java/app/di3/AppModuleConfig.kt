package app.di3

import common.CommonService
import core.CoreService
import org.koin.dsl.module
import app.bridge.AnalyticsCallback
import app.bridge.AppActivityLauncher
import app.bridge.ErrorCallback
import app.bridge.IntentUrlResolver
import app.bridge.NotificationBridge
import app.bridge.WebViewInitializer
import shared.SharedService

/**
 * Each single keeps one shared instance per Koin container, built on first request. It is bound
 * only to the declared type, so asking for the implementation class directly finds no definition.
 */
val AppModules2 = module {
    single<CoreService>(definition = CoreServiceDefinition)

    single<CommonService>(definition = CommonServiceDefinition)

    includes(ContextStoreSingleDefinition)

    single<SharedService>(definition = SharedServiceDefinition)

    single<AppActivityLauncher>(createdAtStart = true, definition = AppActivityLauncherDefinition)

    single<ErrorCallback>(definition = ErrorCallbackDefinition)

    single<WebViewInitializer>(definition = WebViewInitializerDefinition)

    single<AnalyticsCallback>(definition = AnalyticsCallbackDefinition)

    single<IntentUrlResolver>(definition = IntentUrlResolverDefinition)

    single<NotificationBridge>(definition = SharedSingletonFactory)
}
