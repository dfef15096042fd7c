package app.koin

import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Create a scope from a KoinScopeComponent
 */
inline fun KoinScopeComponent.createScope(source: Any? = null): Scope {
    val koin = getKoin()
    // The id includes hashCode, so another component of this class with an equal hash code is
    // rejected as a duplicate.
    val scopeId = javaClass.kotlin.getFullName() + "@" + hashCode()
    val qualifier = TypeQualifier(javaClass.kotlin)
    // Koin logs the new scope, registers an unknown scope qualifier with a warning rather than
    // failing, rejects a duplicate id, links the new scope to the root scope and stores it.
    return koin.createScope(scopeId, qualifier, source)
}
