package app.di4

import app.home.ViewCallbacks
import app.shopping.web.LoginEventListener
import org.koin.dsl.ModuleDeclaration

// Each factory takes the hosting Fragment as its first parameter.
internal val NetworkModuleDefinition: ModuleDeclaration = {
    factory<ViewCallbacks>(definition = ChatFragmentFactory)
    factory<LoginEventListener>(definition = HistoryFragmentFactory)
}
