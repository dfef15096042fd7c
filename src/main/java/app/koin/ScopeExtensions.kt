package app.koin

import a60.e0_2
import androidx.appcompat.app.d_2
import ia0.b_2
import na0.e_2
import q50.y_2

/**
 * Create a scope from a KoinScopeComponent
 */
inline fun KoinScopeComponent.createScope(source: d_2? = null): e_2 {
    val koin = getKoin()
    // The id includes hashCode, so another component of this class with an equal hash code is
    // rejected as a duplicate.
    val scopeId = pa0.a_2.a(e0_2.a(javaClass)) + "@" + hashCode()
    val qualifier = la0.c_2(e0_2.a(javaClass))
    val registry = koin.a
    val registryKoin = registry.a
    val logger = registryKoin.c
    val createMessage = "|- (+) Scope - id:'$scopeId' q:$qualifier"
    if (logger.b(b_2.DEBUG)) {
        logger.a(b_2.DEBUG, createMessage)
    }
    val definitions = registry.b
    // Unknown scope qualifiers are registered with a warning rather than failing.
    if (!definitions.contains(qualifier)) {
        val undefinedMessage = "| Scope '$qualifier' not defined. Creating it ..."
        val warningLogger = registryKoin.c
        if (warningLogger.b(b_2.WARNING)) {
            warningLogger.a(b_2.WARNING, undefinedMessage)
        }
        definitions.add(qualifier)
    }
    val scopes = registry.c
    if (scopes.containsKey(scopeId)) {
        throw ga0.c_2("Scope with id '$scopeId' is already created")
    }
    val scope = e_2(qualifier, scopeId, false, registryKoin)
    if (source != null) {
        scope.f = source
    }
    // Link the new scope to the root scope
    val linkedScopes = arrayOf(registry.d)
    check(!scope.c) { "Can't add scope link to a root scope" }
    y_2.r(scope.e, linkedScopes)
    // Stored only after linking succeeds, so a failed check leaves the map unchanged.
    scopes.put(scopeId, scope)
    return scope
}
