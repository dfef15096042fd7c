package app.di.registry

import java.util.concurrent.ConcurrentHashMap
import na0.e_2

class ScopeRegistry(private val _koin: ca0.a_2) {

    private val qualifiers = HashSet<la0.a_2>()

    private val scopeMap = ConcurrentHashMap<String, e_2>()

    /**
     * Root scope
     */
    val rootScope: e_2

    /**
     * The root scope is registered at construction, under rootQualifier and key rootScope.b.
     */
    init {
        rootScope = e_2(rootQualifier, "_root_", true, _koin)
        qualifiers.add(rootScope.a)
        scopeMap[rootScope.b] = rootScope
    }

    companion object {
        val rootQualifier = la0.b_2()
    }
}
