/*
 * Tracks the Koin scopes for one Koin instance in a qualifier set and a concurrent map from id to
 * scope, seeding both with the root scope at construction.
 */
package app.di.registry

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class ScopeRegistry(private val _koin: Koin) {

    private val qualifiers = HashSet<Qualifier>()

    private val scopeMap = ConcurrentHashMap<String, Scope>()

    /**
     * Root scope
     */
    val rootScope: Scope

    /**
     * Runs at construction, so rootScope is set before any use, and each collection starts with
     * one root entry.
     */
    init {
        rootScope = Scope(rootQualifier, "_root_", true, _koin)
        qualifiers.add(rootScope.scopeQualifier)
        scopeMap[rootScope.id] = rootScope
    }

    companion object {
        /**
         * Kept in the companion, so every registry's root scope uses this same qualifier value.
         */
        val rootQualifier = StringQualifier("_root_")
    }
}
